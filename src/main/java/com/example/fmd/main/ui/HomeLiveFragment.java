/*
 * Shows live rooms as cards in a FlexboxLayout, filled from the presenter's recommend list, and
 * opens a room when a card is tapped. A room with status 1 opens LiveNotStartActivity. Other rooms
 * fetch a user signature, which is temporary and keyed by device id when no Token is stored, and
 * otherwise keyed by the room id. loginMLVB then signs in to MLVBLiveRoom, and startLivePlay
 * launches LiveActivity for a result. The tapped bean in item and the user fields set by loginMLVB
 * are shared state read later by startLivePlay. On return, view and like counts from the result
 * update the matching bean and every card is redrawn.
 */
package com.example.fmd.main.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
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
import com.example.fmd.live.ui.LiveActivity;
import com.example.fmd.live.ui.LiveNotStartActivity;
import com.example.fmd.live.utils.LiveUtils;
import com.example.fmd.main.adapter.LiveAdapter;
import com.example.fmd.util.AppUtils;
import com.example.fmd.util.DeviceIdUtil;
import com.example.fmd.util.SpUtil;
import com.example.fmd.util.UiUtils;
import com.example.fmd.util.ZwLog;
import com.example.fmd.widget.GlideRoundTransform;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeLiveFragment extends BaseFragment implements LiveFragmentContract.View, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Used only as the log tag in onHiddenChanged.
     */
    private static final String TAG = "StarFragment";

    LiveAdapter adapter;
    private long mLastClickTime = 0;
    MainTabActivity mContext;
    /**
     * Page size passed to liveList; the recommend call always asks for 5.
     */
    int pageSize = 10;
    LinearLayout layout;
    LiveFragmentPresenter liveFragmentPresenter;
    /**
     * The room tapped last; set in the card click handler and read by startLivePlay after login
     * succeeds.
     */
    LiveList.LiveListBean item;
    /**
     * Not filled by any shown code; the cards read liveListBeanList.
     */
    List<LiveList.LiveListBean> liveListBeans;
    public static final int LIST_TYPE_LIVE = 0;
    public static final int LIST_TYPE_VOD = 1;
    /**
     * Set by loginMLVB and passed as LiveActivity extras by startLivePlay, so login must finish
     * before playback starts.
     */
    String userID;
    String userName;
    String userAvatar;
    String dataId;
    private int page;
    /**
     * Backs every card: addData and setData index into it, and click handlers read it when tapped,
     * not when built.
     */
    private List<LiveList.LiveListBean> liveListBeanList;
    @BindView(R.id.flexbox_layout)
    FlexboxLayout flexboxLayout;
    private int width;
    private SpUtil spUtil;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext stays null when the host is not MainTabActivity. addData, setData and loginMLVB
        // all use it.
        if (context instanceof MainTabActivity) {
            mContext = (MainTabActivity) context;
        }
    }


    @Override
    public IPresenter createPresenter() {
        // Created at most once; later calls return the same presenter, which initViews and
        // onRefresh use directly.
        if (liveFragmentPresenter == null) {
            liveFragmentPresenter = new LiveFragmentPresenter();
        }
        return liveFragmentPresenter;
    }

    @Override
    public void initViews(View view) {
        // The "status" argument from getInstance is stored in page and passed first to both
        // requests.
        page = getArguments().getInt("status");
        liveListBeanList = new ArrayList<>();
        // Results arrive through liveListRecommendSuccess, which needs the list created just
        // above.
        liveFragmentPresenter.liveListRecommend(page, 5);
        spUtil = new SpUtil(getContext());
        // addData reads width to size each card.
        width = AppUtils.getWidth(mContext);
        liveFragmentPresenter.liveList(page, pageSize);
        liveListBeans = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onRefresh() {
        // Refresh re-reads this page's recommended cards, as the first load does, then the
        // general list from page 1.
        liveFragmentPresenter.liveListRecommend(getArguments().getInt("status"), 5);
        page = 1;
        liveFragmentPresenter.liveList(page, pageSize);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ZwLog.d(TAG, " onHiddenChanged() " + hidden + " " + getClass().getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Expects loginMLVB to have run, because it sends userName, userAvatar and userID; item must
     * be the bean tapped last.
     */
    private void startLivePlay(LiveList.LiveListBean item) {
        Intent intent = new Intent(getActivity(), LiveActivity.class);
        intent.putExtra("group_id", item.getId());
        intent.putExtra("user_nick", userName);
        intent.putExtra("user_headpic", userAvatar);
        intent.putExtra("user_id", userID);
        startActivityForResult(intent, START_LIVE_PLAY);
    }

    /**
     * Request code that onActivityResult matches against LiveActivity's result.
     */
    public static final int START_LIVE_PLAY = 100;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a cancelled result with data is handled; other results leave the cards as they are.
        if (START_LIVE_PLAY == requestCode && resultCode == Activity.RESULT_CANCELED) {
            if (data == null) {
                return;
            }

            try {
                String pusher_id = data.getStringExtra("pusher_id");
                for (int i = 0; i < liveListBeanList.size(); i++) {
                    LiveList.LiveListBean item = liveListBeanList.get(i);
                    // equalsIgnoreCase returns false for a null pusher_id. A bean with a null
                    // userId throws here, and the catch below handles it.
                    if (item != null && item.getUserId().equalsIgnoreCase(pusher_id)) {
                        // Each count defaults to the bean's current value when the extra is
                        // absent. A long above Integer.MAX_VALUE would wrap when cast to int.
                        item.setViewCount((int) data.getLongExtra("member_count", item.getViewCount()));
                        item.setLikeCount((int) data.getLongExtra("heart_count", item.getLikeCount()));
                        // The cards are drawn from the list, as a recommend answer draws them.
                        flexboxLayout.removeAllViews();
                        addData(getArguments().getInt("status") == LIST_TYPE_VOD ? 1 : 0);
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getTempUsersigSuccess(String userSig) {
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
    public void getTempUsersigError(String errorMessage) {
        hideLoading();
        showMsg(errorMessage);
    }

    @Override
    public void getUsersigSuccess(String userSig) {
        // Same flow as the temporary path, but a failed login also shows the SDK's info text.
        loginMLVB(userSig, new IMLVBLiveRoomListener.LoginCallback() {
            @Override
            public void onError(int errorCode, String info) {
                hideLoading();
                showMsg(info);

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

    /**
     * Fills LoginInfo from stored preferences, uses fallbacks when a value is empty, and keeps
     * them in fields that startLivePlay reads.
     */
    private void loginMLVB(String userSig, IMLVBLiveRoomListener.LoginCallback loginCallback) {
        LoginInfo loginInfo = new LoginInfo();
        // live room SDKAppID placeholder
        loginInfo.sdkAppID = 0L;

        // A visitor with no stored user_id logs in under the device id from DeviceIdUtil.
        if (TextUtils.isEmpty(spUtil.getStringValue("user_id"))) {
            userID = DeviceIdUtil.getDeviceId(mContext);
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
        loginInfo.userID = userID;
        loginInfo.userSig = userSig;
        loginInfo.userAvatar = userAvatar;
        loginInfo.userName = userName;
        MLVBLiveRoom.sharedInstance(getContext()).login(loginInfo, loginCallback);

    }

    @Override
    public void getUsersigError(String errorMessage) {
        toast(errorMessage);
        hideLoading();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(RefreshLiveEvent event) {
        onRefresh();
    }

    @Override
    public void liveListSuccess(LiveList liveList) {
    }

    @Override
    public void liveListError(String errorMessage) {
    }

    @Override
    public void liveListRecommendSuccess(LiveList liveList, int mStatus) {
        // Clearing the list and the layout first makes each answer replace the cards instead of
        // appending; an empty records list leaves no cards.
        liveListBeanList.clear();
        flexboxLayout.removeAllViews();
        liveListBeanList.addAll(liveList.getRecords());
        if (liveListBeanList.size() > 0) {
            // For LIST_TYPE_VOD the first record is skipped, because addData(1) starts at index 1.
            if (mStatus == LIST_TYPE_VOD) {
                addData(1);

            } else {
                addData(0);

            }

        }

    }

    private void addData(int start) {
        // Builds one card per bean from start to the end of the list; a start of 1 on a one-item
        // list adds nothing.
        for (int i = start; i < liveListBeanList.size(); i++) {
            layout = (LinearLayout) View.inflate(mContext, R.layout.item_live_home2, null);
            RelativeLayout rl_img = layout.findViewById(R.id.rl_img);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_img.getLayoutParams();
            // Two cards fit per row with 42dp of total horizontal margin; for example, a width of
            // 1080 px with 126 px margin gives (1080 - 126) / 2 = 477 px per card.
            params.width = (width - UiUtils.dip2px(20 * 2 + 2)) / 2;
            params.height = UiUtils.dip2px(100);
            rl_img.setLayoutParams(params);

            setData(i, layout);
            flexboxLayout.addView(layout);
        }
    }

    private void setData(int index, LinearLayout layout) {

        // Covers use centre crop with rounded corners, and avatars use a circle crop. Each has its
        // own error placeholder.
        RequestOptions centerCrop = new RequestOptions().dontAnimate()
                .error(R.mipmap.pic_zhanwei_zhibo)
                .transform(new CenterCrop(), new GlideRoundTransform(mContext));
        RequestOptions circleCrop = new RequestOptions().dontAnimate()
                .error(R.mipmap.defaul_head_img)
                .transform(new CircleCrop());
        ImageView img_title = layout.findViewById(R.id.tv_img);
        Glide.with(mContext).load(liveListBeanList.get(index).getCover()).apply(centerCrop).into(img_title);
        TextView tv_name = layout.findViewById(R.id.tv_name);
        tv_name.setText(liveListBeanList.get(index).getUserName());
        ImageView img_head_img = layout.findViewById(R.id.img_avatar);
        Glide.with(mContext).load(liveListBeanList.get(index).getHeadImage()).apply(circleCrop).into(img_head_img);
        TextView live_title = layout.findViewById(R.id.live_title);
        live_title.setText(liveListBeanList.get(index).getName());
        TextView main_live_look_count = layout.findViewById(R.id.main_live_look_count);
        // If both getters return numbers, Java adds them before appending the label, so 5 and 12
        // show as "17热度".
        main_live_look_count.setText(liveListBeanList.get(index).getBasicsLikeCount() + liveListBeanList.get(index).getViewCount() + "热度");
        LinearLayout ll_status_living = layout.findViewById(R.id.ll_status_living);
        TextView main_live_nootstart = layout.findViewById(R.id.main_live_nootstart);
        // Status 1 shows the not-started badge; any other status shows the live badge.
        if (liveListBeanList.get(index).getStatus() == 1) {
            ll_status_living.setVisibility(View.GONE);
            main_live_nootstart.setVisibility(View.VISIBLE);
        } else {
            ll_status_living.setVisibility(View.VISIBLE);
            main_live_nootstart.setVisibility(View.GONE);


        }

        ImageView iv_bofang = layout.findViewById(R.id.iv_bofang);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // Both listener methods return false, so Glide still puts the play icon into the view on
        // success and shows failures as usual.
        Glide.with(this)
                .load(R.drawable.bofang)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .apply(options)
                .into(iv_bofang);

        LinearLayout main_ll = layout.findViewById(R.id.main_ll);
        main_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The room id is read on tap; getUsersig uses it as the signature key when a Token
                // is stored.
                dataId=liveListBeanList.get(index).getId();

                // A not-started room opens its info screen; the bean goes along as a Parcelable.
                if (liveListBeanList.get(index).getStatus() == 1) {
                    Intent intent = new Intent(getContext(), LiveNotStartActivity.class);
                    intent.putExtra("liveInfo", liveListBeanList.get(index));

                    startActivity(intent);
                } else {
                    // remembered so startLivePlay can open this room after login
                    item = liveListBeanList.get(index);
                    // The loading view is hidden by the signature or login callbacks, whether they
                    // succeed or fail.
                    showLoading();
                    if (TextUtils.isEmpty(spUtil.getStringValue("Token"))) {
                        liveFragmentPresenter.getTempUsersig(DeviceIdUtil.getDeviceId(mContext));
                    } else {
                        liveFragmentPresenter.getUsersig(dataId);

                    }


                }
                // Runs after either branch, so a shown LiveUtils view is removed whichever screen
                // opens.
                if (LiveUtils.isShow) {
                    LiveUtils.remove(mContext);

                }
            }
        });
    }

    @Override
    public void liveListRecommendError(String errorMessage) {
        showMsg(errorMessage);

    }

    /**
     * The status is read from "status" by initViews, onRefresh and onActivityResult; LIST_TYPE_VOD
     * skips the first recommended record.
     */
    public static HomeLiveFragment getInstance(int status) {
        HomeLiveFragment liveFragment = new HomeLiveFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        liveFragment.setArguments(args);

        return liveFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_live;
    }
}
