/*
 * Shows a pull-to-refresh list of live entries fetched through LiveInteractor, and opens the right
 * screen when one is tapped. initView builds the adapter over liveListBeans. initData, which
 * onRefresh also runs, refills that same list in place from the first page of results. A tap on an
 * entry with status 1 opens LiveNotStartActivity. Any other tap is throttled, fetches a user
 * signature, logs in to MLVBLiveRoom through loginMLVB and, on success, starts LiveActivity.
 * loginMLVB stores userID, userName and userAvatar in fields, so startLivePlay must run after it
 * to pass those values on.
 */
package com.example.fmd.live.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fmd.R;
import com.example.fmd.base.BaseActivity2;
import com.example.fmd.contract.base.IPresenter;
import com.example.fmd.live.interactor.LiveInteractor;
import com.example.fmd.live.live.IMLVBLiveRoomListener;
import com.example.fmd.live.live.MLVBLiveRoom;
import com.example.fmd.live.live.commondef.LoginInfo;
import com.example.fmd.live.moudle.LiveList;
import com.example.fmd.main.adapter.LiveAdapter;
import com.example.fmd.net.callBack.RequestCallBack;
import com.example.fmd.util.AppUtils;
import com.example.fmd.util.DeviceIdUtil;

import java.util.ArrayList;
import java.util.List;

public class MyStartActivity extends BaseActivity2 implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.no_date)
    TextView noDate;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.return_btn)
    RelativeLayout returnBtn;
    @BindView(R.id.tv_action)
    TextView tvAction;
    @BindView(R.id.action_btn)
    RelativeLayout actionBtn;
    @BindView(R.id.live_recl)
    RecyclerView liveRecl;
    @BindView(R.id.swipe_refresh_layout_list)
    SwipeRefreshLayout swipeRefreshLayoutList;

    /**
     * Network access for this screen, created in initView. createPresenter returns no presenter
     * here, so all requests go through this object.
     */
    private LiveInteractor interactor;
    /**
     * Entry picked by the last accepted tap. The login callbacks read this field only when they
     * finish, so they launch whichever entry was assigned most recently.
     */
    LiveList.LiveListBean item;
    /**
     * Filled by loginMLVB, together with userName and userAvatar, and read by startLivePlay as
     * intent extras.
     */
    private String userID;
    private String userName;
    private String userAvatar;
    /**
     * Holds liveListBeans itself, so clearing and refilling that list and then calling
     * notifyDataSetChanged is what updates the rows.
     */
    LiveAdapter adapter;
    /**
     * Request code passed to startActivityForResult when LiveActivity is opened.
     */
    public static final int START_LIVE_PLAY = 100;
    List<LiveList.LiveListBean> liveListBeans;
    private int width;
    private int mDataType = LIST_TYPE_LIVE;
    public static final int LIST_TYPE_LIVE = 0;
    public static final int LIST_TYPE_VOD = 1;
    /**
     * Time in ms of the last tap seen by the throttled branch. 0 means no tap yet, which lets the
     * first tap through.
     */
    private long mLastClickTime = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks the views up in the window's decor view, so the fields are filled only
        // once the layout has been set.
        ButterKnife.bind(this);
    }

    @Override
    protected int getCurrentTitle() {
        return R.string.star;
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter: this screen calls LiveInteractor directly.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_live;
    }

    @Override
    public void initView() {
        // Screen width, handed to LiveAdapter together with the list.
        width = AppUtils.getWidth(MyStartActivity.this);
        interactor = new LiveInteractor();
        liveListBeans = new ArrayList<>();
        swipeRefreshLayoutList.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Pulling down calls onRefresh, which reruns initData.
        swipeRefreshLayoutList.setOnRefreshListener(this);

        adapter = new LiveAdapter(R.layout.item_home_live, liveListBeans, MyStartActivity.this,width);
        liveRecl.setAdapter(adapter);
        liveRecl.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                //直播未开始
                if (liveListBeans.get(position).getStatus() == 1) {
                    // Status 1 sends the whole entry as the "liveInfo" extra. That compiles only
                    // because the bean type is accepted by Intent.putExtra as a Serializable or
                    // Parcelable.
                    Intent intent = new Intent(MyStartActivity.this, LiveNotStartActivity.class);
                    intent.putExtra("liveInfo", liveListBeans.get(position));
                    startActivity(intent);
                }
                //直播中或直播结束 / 点播
                else {
                    try {
                        // Taps on a position past the adapter's item count are ignored.
                        if (position >= adapter.getItemCount()) {
                            return;
                        }
                        // 防止一秒内重复点击
                        if (0 == mLastClickTime || System.currentTimeMillis() - mLastClickTime > 1000) {
                            // A tap passes only if it is the first, or if it comes more than 1000
                            // ms after the previous tap. The timestamp is reset on every tap in
                            // this branch, passed or not. For example, with taps at T, T+600 and
                            // T+1200 ms only the first gets through, because each later tap is
                            // measured from the one just before it.
                            item = (LiveList.LiveListBean) adapter.getItem(position);
                            if (item == null) {
                                return;
                            }
                            // The loading indicator stays up until one of the callbacks below
                            // hides it, on failure or on success.
                            showLoading();

                            // Without a stored token, a temporary signature is requested for this
                            // device's ID. With a token, the signature is requested for the chosen
                            // entry's ID. Both paths then log in the same way.
                            if (TextUtils.isEmpty(spUtil.getStringValue("Token"))) {
                                interactor.getTempUsersig(DeviceIdUtil.getDeviceId(MyStartActivity.this), new RequestCallBack<String>() {
                                    @Override
                                    public void onSuccess(String userSig) {
                                        // Login starts only after a signature arrives. Its success
                                        // path hides the loader and opens the player for the item
                                        // field.
                                        loginMLVB(userSig, new IMLVBLiveRoomListener.LoginCallback() {
                                            @Override
                                            public void onError(int errorCode, String info) {
                                                // A login failure only hides the loader and logs the
                                                // code and message; no screen opens.
                                                hideLoading();
                                                Log.e("PushLiveActivity:", "onError: errorCode = " + errorCode + " info = " + info);
                                            }

                                            @Override
                                            public void onSuccess() {
                                                hideLoading();
                                                startLivePlay(item);
                                                Log.e("PushLiveActivity", "onSuccess: ");
                                            }

                                        });
                                    }

                                    @Override
                                    public void onError(String error) {
                                        // If the signature request fails, the message is shown,
                                        // the loader is dropped and no login is tried.
                                        toast(error);
                                        hideLoading();
                                    }

                                    @Override
                                    public void beforeRequest() {

                                    }
                                });
                            } else {
                                interactor.getUsersig(item.getId(), new RequestCallBack<String>() {
                                    @Override
                                    public void onSuccess(String userSig) {
                                        loginMLVB(userSig, new IMLVBLiveRoomListener.LoginCallback() {
                                            @Override
                                            public void onError(int errorCode, String info) {
                                                hideLoading();
                                                Log.e("PushLiveActivity:", "onError: errorCode = " + errorCode + " info = " + info);
                                            }

                                            @Override
                                            public void onSuccess() {
                                                hideLoading();
                                                startLivePlay(item);
                                                Log.e("PushLiveActivity", "onSuccess: ");
                                            }

                                        });
                                    }

                                    @Override
                                    public void onError(String error) {
                                        toast(error);
                                        hideLoading();
                                    }

                                    @Override
                                    public void beforeRequest() {

                                    }
                                });
                            }
                        }
                        // Set after every tap in this branch, including taps the throttle
                        // rejected.
                        mLastClickTime = System.currentTimeMillis();
                    } catch (Exception e) {
                        // Any exception in the tap handler is printed and swallowed, so the tap
                        // has no further effect.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Always asks for page 1 with 10 entries. Nothing here pages further, so a refresh
        // replaces the list rather than appending to it.
        interactor.liveSubscribe(1, 10, new RequestCallBack<LiveList>() {
            @Override
            public void onSuccess(LiveList liveList) {
                // Stops the pull-to-refresh spinner whether this load came from a pull or from the
                // first load.
                if (swipeRefreshLayoutList.isRefreshing()) {
                    swipeRefreshLayoutList.setRefreshing(false);
                }
                // If the records are null or empty, the no-data text is shown and the list is
                // hidden. The previous entries stay in liveListBeans.
                if (liveList.getRecords()!=null && liveList.getRecords().size()>0) {
                    liveRecl.setVisibility(View.VISIBLE);
                    noDate.setVisibility(View.GONE);
                    // clear and addAll work on the same list object the adapter holds, so the
                    // adapter keeps pointing at the current data.
                    liveListBeans.clear();
                    liveListBeans.addAll(liveList.getRecords());
                    liveRecl.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }else {
                    liveRecl.setVisibility(View.GONE);
                    noDate.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String error) {
                // Errors also stop the spinner and then show the message. The list keeps whatever
                // it had before.
                if (swipeRefreshLayoutList.isRefreshing()) {
                    swipeRefreshLayoutList.setRefreshing(false);
                }
                toast(error);
            }

            @Override
            public void beforeRequest() {

            }
        });
    }

    @Override
    public void onRefresh() {
        // A pull reloads the same first page.
        initData();
    }


    /**
     * Builds login details from a signature plus stored user data and hands them to MLVBLiveRoom.
     * The result arrives through the callback. Each missing stored value gets a fallback: no
     * "user_id" uses the device ID, no "nickname" uses a fixed default name, and no "avatar" uses
     * a fixed placeholder string.
     */
    private void loginMLVB(String usersig, IMLVBLiveRoomListener.LoginCallback callback) {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.sdkAppID = 0L; //云通信的SDKAppId
        if (TextUtils.isEmpty(spUtil.getStringValue("user_id"))) {
            userID = DeviceIdUtil.getDeviceId(MyStartActivity.this);
        } else {
            userID = spUtil.getStringValue("user_id");
        }


        if (TextUtils.isEmpty(spUtil.getStringValue("nickname"))) {
            userName = "游客";
        } else {
            userName = spUtil.getStringValue("nickname");
        }

        if (TextUtils.isEmpty(spUtil.getStringValue("avatar"))) {
            userAvatar = "url";
        } else {
            userAvatar = spUtil.getStringValue("avatar");
        }

        loginInfo.userID = userID; //用户ID
        loginInfo.userSig = usersig;
        loginInfo.userAvatar = userAvatar; //用户头像信息地址
        loginInfo.userName = userName; //登录直播用户名称

        // The callback's outcome decides whether startLivePlay runs, so the fields set above are
        // in place before it reads them.
        MLVBLiveRoom.sharedInstance(this).login(loginInfo, callback);
    }

    private void startLivePlay(LiveList.LiveListBean listBean) {
        Intent intent = new Intent(this, LiveActivity.class);
        // The entry's ID goes out as "group_id", along with the user values that loginMLVB just
        // stored.
        intent.putExtra("group_id", listBean.getId());
        intent.putExtra("user_nick", userName);
        intent.putExtra("user_headpic", userAvatar);
        intent.putExtra("user_id", userID);
        startActivityForResult(intent, START_LIVE_PLAY);
    }
}
