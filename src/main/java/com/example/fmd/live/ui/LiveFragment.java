/*
 * Shows a paged list of live sessions with pull-to-refresh, a rotating announcement and a header
 * background that fades as the list scrolls. The presenter's liveList call fills liveListBeans
 * through liveListSuccess. Tapping a session either opens LiveNotStartActivity when its status is
 * 1, or fetches a user signature (guest or logged-in), logs into MLVBLiveRoom with it in loginMLVB
 * and then starts LiveActivity through startLivePlay. The tapped session waits in the item field
 * while these asynchronous callbacks run, and loginMLVB fills the user name, avatar and ID fields
 * before startLivePlay reads them. Results from LiveActivity either patch one row's counts or
 * reload the first page.
 */
package com.example.fmd.live.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fmd.AppContext;
import com.example.fmd.PageRouter;
import com.example.fmd.R;
import com.example.fmd.base.BaseFragment;
import com.example.fmd.contract.base.IPresenter;
import com.example.fmd.event.RefreshLiveEvent;
import com.example.fmd.live.contract.LiveFragmentContract;
import com.example.fmd.live.live.IMLVBLiveRoomListener;
import com.example.fmd.live.live.MLVBLiveRoom;
import com.example.fmd.live.live.commondef.LoginInfo;
import com.example.fmd.live.moudle.LiveList;
import com.example.fmd.live.presenter.LiveFragmentPresenter;
import com.example.fmd.live.utils.LiveUtils;
import com.example.fmd.main.adapter.LiveAdapter;
import com.example.fmd.main.ui.MainTabActivity;
import com.example.fmd.util.AppUtils;
import com.example.fmd.util.DeviceIdUtil;
import com.example.fmd.util.SpUtil;
import com.example.fmd.util.ZwLog;
import com.example.fmd.widget.StatusBarHeightView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Live course list
 */
public class LiveFragment extends BaseFragment implements LiveFragmentContract.View, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "StarFragment";
    private SpUtil spUtil;

    /**
     * Set in onAttach only when the host is a MainTabActivity. It is the context passed to the
     * width lookup, the layout manager, the adapter and the device ID lookups.
     */
    MainTabActivity mContext;
    /**
     * Backing list shared with the adapter. liveListSuccess changes it in place and then notifies
     * the adapter, so the list object must stay the one handed to LiveAdapter in initViews.
     */
    List<LiveList.LiveListBean> liveListBeans;
    LiveAdapter adapter;

    private int width; // Screen Width
    /**
     * Only compared in reloadLiveList, and nothing here moves it away from LIST_TYPE_LIVE.
     */
    private int mDataType = LIST_TYPE_LIVE;

    public final static int LIST_TYPE_LIVE = 0;
    public final static int LIST_TYPE_VOD = 1;
    /**
     * Request code for LiveActivity, matched in onActivityResult.
     */
    public final static int START_LIVE_PLAY = 100;

    boolean isShow = true;

    public void isShow(boolean show) {
        isShow = show;
    }

    /**
     * Both targets open Flutter pages through PageRouter. The search page gets an empty parameter
     * map, while the message page is opened without one.
     */
    @OnClick({R.id.rl_search, R.id.iv_message})
    public void onViewClicked(View view) {
        HashMap params = new HashMap<>();
        switch (view.getId()) {
            case R.id.rl_search: // Search Box
                PageRouter.openPageByUrl(getActivity(), "FLUTTER://SearchPage", params);
                break;
            case R.id.iv_message: // Messages
                PageRouter.openPageByUrl(getActivity(), "FLUTTER://MessagePage");
                break;
            default:
                break;
        }
    }


    @BindView(R.id.bg)
    ImageView bg;

    @BindView(R.id.tv_announcement)
    TextView tvAnnouncement;

    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.live_recl)
    RecyclerView liveRecl;

    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.rl_class_top)
    LinearLayout rlClassTop;


    /**
     * Time of the last tap on a session whose status is not 1, in milliseconds. The value 0 means
     * no such tap yet, which lets the first tap through whatever the clock says.
     */
    private long mLastClickTime = 0;

    /**
     * page decides how liveListSuccess merges a response: 1 replaces the list and any other value
     * appends. pageSize also decides when loading more ends.
     */
    int page  =1;
    int pageSize =10;
    @BindView(R.id.no_date)
    TextView noDate;

    /**
     * Receives the what == 1 ticks from the timer in initViews, because the timer thread must not
     * touch views. The view is re-read on every tick, so the announcement follows
     * AppContext.isShowNotice and the stored "Notice" text. The null checks cover ticks that
     * arrive after the bound views are cleared.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (AppContext.isShowNotice) {
                        if (null != tvAnnouncement) {
                            tvAnnouncement.setVisibility(View.VISIBLE);
                            tvAnnouncement.setText(spUtil.getStringValue("Notice"));
                        }
                    } else {
                        if (null != tvAnnouncement) {
                            tvAnnouncement.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    @BindView(R.id.bar)
    StatusBarHeightView bar;
    @BindView(R.id.swipe_refresh_layout_list)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof MainTabActivity) {
            mContext = (MainTabActivity) context;
        }
    }
    LiveFragmentPresenter liveFragmentPresenter;

    /**
     * Creates the presenter once and returns the same one on later calls. initViews and the click
     * handlers use the liveFragmentPresenter field directly, so they depend on this having run
     * first.
     */
    @Override
    public IPresenter createPresenter() {
        if (liveFragmentPresenter==null){
            liveFragmentPresenter = new LiveFragmentPresenter();
        }

        return liveFragmentPresenter;
    }

    /** Started with the view in initViews, which runs once per fragment, and cancelled in onDestroy. */
    private Timer timer;

    @Override
    public void initViews(View view) {
        // Created before the timer starts because the handler reads the stored "Notice" text
        // through spUtil.
        spUtil = new SpUtil(getContext());



        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }, 1000, 5 * 1000); // First after 1 second, then every 5 seconds


        // Screen width taken from the host activity and passed on to the adapter.
        width = AppUtils.getWidth(mContext);
        // Fetches the first page. The result lands in liveListSuccess, which fills the
        // liveListBeans list and adapter created below.
        liveFragmentPresenter.liveList(page, pageSize);

        liveListBeans=new ArrayList<>();
        tvAnnouncement.setSelected(true);
        mSwipeRefreshLayout.setEnabled(true);
        // This anonymous listener is the one the swipe gesture calls. The fragment's own onRefresh
        // does the same thing but is reached through the refresh event.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
//轻扫刷新
                page =1;
                liveFragmentPresenter.liveList(1, pageSize);

            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.common_color_green);
        liveRecl.setLayoutManager( new LinearLayoutManager(mContext));





        adapter = new LiveAdapter(R.layout.item_home_live,liveListBeans, mContext,width);
        liveRecl.setAdapter(adapter);

        // Sessions with status 1 open LiveNotStartActivity with the whole bean. Any other status
        // goes through the signature-and-login path, which lets at most one tap through per
        // second.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if(liveListBeans.get(position).getStatus()==1){
                    Intent intent = new Intent(getContext(), LiveNotStartActivity.class);
                    intent.putExtra("liveInfo",liveListBeans.get(position));
                    startActivity(intent);
                }else {
                    try {
                        if (position >= adapter.getItemCount()) {
                            return;
                        }
                        // A tap passes when it is the first, or when it comes more than 1000 ms
                        // after the previous tap. Because mLastClickTime is set after every tap,
                        // taps at 5000 and 5600 ms let only the first through (600 ≤ 1000). A
                        // third tap at 6400 ms is also skipped, because the window restarted at
                        // 5600.
                        if (0 == mLastClickTime || System.currentTimeMillis() - mLastClickTime > 1000) {
                            // Kept in the item field because startLivePlay reads it later from the
                            // login callback.
                            item = (LiveList.LiveListBean) adapter.getItem(position);
                            if (item == null) {
                                Log.e(TAG,"live list item is null at position:" +position);
                                return;
                            }
                            // The loading indicator is hidden by whichever signature or login
                            // callback finishes the request.
                            showLoading();
                            // With no stored token, the signature is requested by device ID and
                            // arrives in getTempUsersigSuccess. Otherwise it is requested for the
                            // session ID and arrives in getUsersigSuccess.
                            if (TextUtils.isEmpty(spUtil.getStringValue("Token"))) {
                                // Not logged in: get a guest usersig
                                liveFragmentPresenter.getTempUsersig(DeviceIdUtil.getDeviceId(mContext));

                            }else{
                                liveFragmentPresenter.getUsersig(item.getId());
                            }

                        }
                        mLastClickTime = System.currentTimeMillis();
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                // Runs after either branch, so any LiveUtils overlay that is showing is removed on
                // every item tap.
                if (LiveUtils.isShow){
                    LiveUtils.remove(mContext);
                }
            }
        });



        imgBg.setAlpha(1.0f);
        // Alpha falls linearly with scroll. For example, scrollY 250 gives scale 0.5 and alpha
        // 0.5, and at 500 or more the background is fully transparent.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = scrollView.getScrollY();
                if (scrollY <= 0) {
                    imgBg.setAlpha(1.0f);
                } else if (scrollY > 0 && scrollY < 500) { // Fade the header background over the first 500px of scrolling
                    float scale = scrollY / 500.0f;
                    imgBg.setAlpha(0.0f + 1f-scale);
                } else {
                    imgBg.setAlpha(0.0f);
                }
            }
        });

    }





    @Override
    public int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    /**
     * Reached from eventBusEvent. It resets to page 1 so liveListSuccess replaces the list instead
     * of appending to it.
     */
    @Override
    public void onRefresh() {
        page = 1;
        liveFragmentPresenter.liveList(1, pageSize);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ZwLog.d(TAG, " onHiddenChanged() "+ hidden + " " + getClass().getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Cancelling stops the timer thread, which would otherwise keep posting ticks to the handler
     * after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }




    /**
     * Last tapped session, shared between the item click and the login callbacks. Only one pending
     * login can be tracked at a time.
     */
    LiveList.LiveListBean item;

    /**
     * Passes the session ID as group_id plus the identity chosen in loginMLVB, so it must run
     * after loginMLVB. The result comes back to onActivityResult under START_LIVE_PLAY.
     */
    private void startLivePlay(LiveList.LiveListBean item) {
        Intent intent = new Intent(getActivity(), LiveActivity.class);
        intent.putExtra("group_id",item.getId());
        intent.putExtra("user_nick",userName);
        intent.putExtra("user_headpic",userAvatar);
        intent.putExtra("user_id", userID);
        startActivityForResult(intent, START_LIVE_PLAY);
    }

    /**
     * Filled by loginMLVB from stored profile values or fallbacks, and read by startLivePlay.
     */
    String userName, userAvatar, userID;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case START_LIVE_PLAY:
                try {
                    if (resultCode == Activity.RESULT_CANCELED) { // Return count data and update
                        if (null == data) return;
                        String pusherId = data.getStringExtra("pusher_id");
                        // Finds the first row whose user ID matches pusher_id, ignoring case, and
                        // overwrites its counts. A missing extra falls back to the row's current
                        // count, so that count stays unchanged. The long extras are narrowed to
                        // int.
                        for (int index = 0; index < adapter.getItemCount(); ++index) {
                            LiveList.LiveListBean item = (LiveList.LiveListBean) adapter.getItem(index);
                            if (null != item && item.getUserId().equalsIgnoreCase(pusherId)) {
                                item.setViewCount((int) data.getLongExtra("member_count", item.getViewCount()));
                                item.setLikeCount((int) data.getLongExtra("heart_count", item.getLikeCount()));
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }

                    } else { // Reload data
                        reloadLiveList();
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
        }
    }

    /**
     * Returns false without loading when the list type is not live. Otherwise it requests the
     * first 10 records.
     */
    private boolean reloadLiveList() {
        if (mDataType != LIST_TYPE_LIVE) return false;
        liveFragmentPresenter.liveList(1, 10);
        return true;
    }

    @Override
    public void liveListSuccess(LiveList liveList) {

        // Stops the refresh spinner first, so both pull-to-refresh and later loads end with it
        // hidden.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        adapter.setEnableLoadMore(true);
        if (liveListBeans.size()>=0){
            // Page 1 replaces the whole list, and later pages append their records.
            if(page==1){
                liveListBeans.clear();
                liveListBeans.addAll(liveList.getRecords());
            }else{
                liveListBeans.addAll(liveList.getRecords());
            }

            // A page shorter than pageSize ends loading more. For example, with pageSize 10, 7
            // records call loadMoreEnd and 10 records call loadMoreComplete.
            if(liveList.getRecords().size()<pageSize){
                adapter.loadMoreEnd();
            }else{
                adapter.loadMoreComplete();
            }

            // The empty view appears only when page 1 comes back empty. An empty later page leaves
            // the current views as they are.
            if (liveListBeans.size() > 0) {
                noDate.setVisibility(View.GONE);
                liveRecl.setVisibility(View.VISIBLE);
            } else if (page == 1) {
                noDate.setVisibility(View.VISIBLE);
                liveRecl.setVisibility(View.GONE);
            }
        }

        adapter.notifyDataSetChanged();

    }
    /**
     * Stops the spinner and shows the message, leaving the current list untouched.
     */
    @Override
    public void liveListError(String message) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        showMsg(message);
    }

    /**
     * Guest path: logs in with the guest signature and opens the tapped session on success. Its
     * error branch hides the spinner and only logs, while the logged-in path also shows errorInfo.
     */
    @Override
    public void getTempUsersigSuccess(String userSig) {
        loginMLVB(userSig, new IMLVBLiveRoomListener.LoginCallback() {
            @Override
            public void onError(int errorCode, String errorInfo) {
                hideLoading();
                Log.e("PushLiveActivity:", "onError: errorCode = " + errorCode + " info = " + errorInfo);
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
    public void getTempUsersigError(String message) {
        hideLoading();
        showMsg(message);
    }

    /**
     * Logged-in path: same login as the guest path, but a failure is also shown to the user.
     */
    @Override
    public void getUsersigSuccess(String userSig ) {

        loginMLVB(userSig, new IMLVBLiveRoomListener.LoginCallback() {
            @Override
            public void onError(int errorCode, String errorInfo) {
                hideLoading();
                showMsg(errorInfo);
                Log.e("PushLiveActivity:", "onError: errorCode = " + errorCode + " info = " + errorInfo);
            }

            @Override
            public void onSuccess() {
                hideLoading();
                startLivePlay(item);
                Log.e("PushLiveActivity", "onSuccess: ");
            }
        });


    }
    /**
     * Each profile value comes from storage, with a fallback when it is empty: the device ID for
     * user_id, a fixed nickname for nickname and a fixed literal for avatar. The chosen values are
     * also kept in userID, userName and userAvatar for startLivePlay. Login goes through the
     * shared MLVBLiveRoom instance, which reports to callback.
     */
    private void loginMLVB(String userSig,IMLVBLiveRoomListener.LoginCallback callback) {
        final LoginInfo loginInfo = new LoginInfo();
        loginInfo.sdkAppID = 0L; // SDKAppID placeholder
        if(TextUtils.isEmpty(spUtil.getStringValue("user_id"))){
            userID= DeviceIdUtil.getDeviceId(mContext);
        }else{
            userID=spUtil.getStringValue("user_id");
        }

        if(TextUtils.isEmpty(spUtil.getStringValue("nickname"))){
            userName="游客";
        }else{
            userName=spUtil.getStringValue("nickname");
        }
        if(TextUtils.isEmpty(spUtil.getStringValue("avatar"))){
            userAvatar="url";
        }else{
            userAvatar=spUtil.getStringValue("avatar");
        }
        loginInfo.userID = userID;
        loginInfo.userSig = userSig;
        loginInfo.userAvatar = userAvatar;
        loginInfo.userName = userName;



        MLVBLiveRoom.sharedInstance(getContext()).login(loginInfo, callback);

    }
    /**
     * Unlike the other error callbacks, this one reports through toast instead of showMsg.
     */
    @Override
    public void getUsersigError(String message) {
        toast(message);
        hideLoading();
    }




    /**
     * EventBus delivers RefreshLiveEvent on the main thread, so the reload and the later view
     * updates stay on that thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(RefreshLiveEvent event) {
        onRefresh();
    }

    @Override
    public void liveListRecommendSuccess(LiveList liveList, int page) {

    }

    @Override
    public void liveListRecommendError(String message) {

    }

}
