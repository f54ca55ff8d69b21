/*
 * Fragment for a points-mall home screen: a user header (either a login prompt or avatar, nickname
 * and points), a two-column goods grid and a scrolling announcement. onCreateView inflates the
 * layout once, then initViews finds views, wires click and refresh listeners and starts a notice
 * timer, and initData loads the goods and user data. initData fetches the first page of goods and,
 * when a token is stored, the user profile, caching profile values in SpUtil. Swipe-to-refresh and
 * PosintmallRefreshUserInfoEvent both rerun initData, while RefreshNoticeEvent only flips a shared
 * flag that the timer-driven handler reads every five seconds. EventBus registration in onCreate
 * is paired with unregistering in onDestroy, which also cancels the timer.
 */
package com.jaltelio.posintsmall.ui;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.jaltelio.posintsmall.R;
import com.jaltelio.posintsmall.Utils;
import com.jaltelio.posintsmall.adapter.GoodsAdapter;
import com.jaltelio.posintsmall.api;
import com.jaltelio.posintsmall.callback.DialogCallback;
import com.jaltelio.posintsmall.event.JumpUserJfPageEvent;
import com.jaltelio.posintsmall.event.LoginEvent;
import com.jaltelio.posintsmall.event.PosintmallRefreshUserInfoEvent;
import com.jaltelio.posintsmall.event.RefreshNoticeEvent;
import com.jaltelio.posintsmall.model.BaseResponse;
import com.jaltelio.posintsmall.model.GoodsListBean;
import com.jaltelio.posintsmall.model.ListResultBean;
import com.jaltelio.posintsmall.model.UserInfoModel;
import com.jaltelio.posintsmall.util.PosintsMallConstants;
import com.jaltelio.posintsmall.util.SpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallMainFragment extends Fragment {

    OkHttpClient.Builder builder;
    private View mViewContent;
    private Context mContext;
    private ImageView mUserAvatar;
    private LinearLayout mRlLogin;
    private RelativeLayout mRlPosints;
    private TextView mUserName;
    private TextView mTvLogin;
    private TextView posints_num;
    /**
     * Reloaded from the "Token" preference on every initData; an empty value is treated as logged
     * out.
     */
    private String token = "";

    private RecyclerView mGoodsRecycle;
    /**
     * Replaced with a new list on each initData, so a refresh shows only the newly fetched page
     * instead of appending to the old items.
     */
    private List<GoodsListBean> mGoodsList;
    private GoodsAdapter mGoodsAdapter;
    private TextView tv_detail;
    private TextView tv_order;
    UserInfoModel userInfoModel;
    /**
     * Screen width from Utils.getWidth, read in initViews and handed to each new GoodsAdapter.
     */
    private int width;
    protected SpUtil spUtil;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView tvAnnouncement;
    Timer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than onCreateView, so a reused content view does not
        // register twice; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        spUtil = new SpUtil(getActivity());
        // The content view is built once and reused; detach it from an old parent before returning it again.
        if (mViewContent == null) {
            mContext = getActivity();
            mViewContent = inflater.inflate(R.layout.fragment_main, container,
                    false);
            mViewContent.setBackgroundColor(getResources().getColor(
                    R.color.white));
            initViews();
            initData();

        } else {
            ViewGroup parent = (ViewGroup) mViewContent.getParent();
            if (parent != null) {
                parent.removeView(mViewContent);
            }
        }

        return mViewContent;
    }

    /**
     * Needs initViews to have run first, because both callbacks and the login branch touch views
     * such as swipeRefreshLayout and mRlPosints.
     */
    private void initData() {

        token = spUtil.getStringValue("Token");
        Log.e("重新登录oken：", TextUtils.isEmpty(token) ? "" : "***");
        mGoodsList = new ArrayList<>();
        // Only the first page is ever requested (current=1, limit=10); both requests are tagged
        // with this fragment.
        OkGo.<BaseResponse<ListResultBean<GoodsListBean>>>get(api.POINT_MALL_INDEX_LIST)
                .tag(this)
                .params("current", 1)
                .params("limit", 10)
                .headers("X-Access-Token", token)
                .execute(new DialogCallback<BaseResponse<ListResultBean<GoodsListBean>>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ListResultBean<GoodsListBean>>> response) {
                        // Both callbacks stop the spinner, because a swipe gesture reaches this
                        // method through the refresh listener.
                        if (swipeRefreshLayout.isRefreshing())
                            swipeRefreshLayout.setRefreshing(false);
                        // Records go into the fresh list, and a new adapter is attached each time
                        // rather than the old one being updated.
                        mGoodsList.addAll(response.body().result.records);
                        mGoodsAdapter = new GoodsAdapter(mContext, mGoodsList, width);
                        mGoodsRecycle.setAdapter(mGoodsAdapter);
                        mGoodsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<BaseResponse<ListResultBean<GoodsListBean>>> response) {
                        super.onError(response);
                        if (swipeRefreshLayout.isRefreshing())
                            swipeRefreshLayout.setRefreshing(false);
                    }
                });
        // The stored token alone decides the header; cached nickname, points and avatar are shown
        // at once and then overwritten when the profile request returns.
        if (!TextUtils.isEmpty(token)) {
            PosintsMallConstants.isLogin = true;
            mRlPosints.setVisibility(View.VISIBLE);
            mRlLogin.setVisibility(View.GONE);
            // The stored integer is turned into a string by appending "", since setText with an
            // int would be read as a resource id.
            posints_num.setText(spUtil.getIntegerValue("AllIntegral")+"");
            mUserName.setText(spUtil.getStringValue("nickname"));
            // CircleCrop makes the avatar round, and the default head drawable is shown if loading
            // fails.
            RequestOptions options = new RequestOptions().dontAnimate().transform(new CircleCrop()).error(R.drawable.defaul_head_img);
            Glide.with(mContext).load(spUtil.getStringValue("avatar")).apply(options).into(mUserAvatar);
            OkGo.<BaseResponse<UserInfoModel>>get(api.GETUSERINFO)
                    .headers("X-Access-Token", spUtil.getStringValue("Token"))
                    .tag(this)
                    .execute(new DialogCallback<BaseResponse<UserInfoModel>>(getActivity()) {
                        @Override
                        public void onSuccess(Response<BaseResponse<UserInfoModel>> response) {
                            if (swipeRefreshLayout.isRefreshing())
                                swipeRefreshLayout.setRefreshing(false);
                            mRlPosints.setVisibility(View.VISIBLE);
                            mRlLogin.setVisibility(View.GONE);
                            // These values are written under the same keys the logged-in branch
                            // reads, so the next initData can show them before the network
                            // answers.
                            userInfoModel = response.body().result;
                            spUtil.setValue("nickname", userInfoModel.getNickname());
                            spUtil.setValue("avatar", userInfoModel.getHeadImgUrl());
                            spUtil.setValue("user_id", userInfoModel.getId());
                            spUtil.setValue("unionId", userInfoModel.getUnionId());
                            spUtil.setValue("AllIntegral", userInfoModel.getSignAllIntegral());
                            posints_num.setText(userInfoModel.getSignAllIntegral() + "");
                            mUserName.setText(userInfoModel.getNickname());
                            RequestOptions options = new RequestOptions().dontAnimate().transform(new CircleCrop()).error(R.drawable.defaul_head_img);
                            Glide.with(mContext).load(userInfoModel.getHeadImgUrl()).apply(options).into(mUserAvatar);
                        }

                        @Override
                        public void onError(Response<BaseResponse<UserInfoModel>> response) {
                            super.onError(response);
                            if (swipeRefreshLayout.isRefreshing())
                                swipeRefreshLayout.setRefreshing(false);
                        }
                    });
        } else {
            // Stores the state in the global isLogin flag and shows the login row instead of the
            // points row.
            PosintsMallConstants.isLogin = false;
            mRlPosints.setVisibility(View.GONE);
            mRlLogin.setVisibility(View.VISIBLE);
        }


    }


    /**
     * Looks up views, wires the listeners and starts the notice timer; it runs once per inflated
     * content view.
     */
    private void initViews() {
        width = Utils.getWidth(getActivity());
        swipeRefreshLayout = mViewContent.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads goods and profile by calling initData again.
                initData();
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.common_color_green);
        tvAnnouncement = mViewContent.findViewById(R.id.tv_announcement);
        tvAnnouncement.setSelected(true);
        // Sets the announcement's starting state with the same rule the handler applies on each
        // timer tick.
        if (PosintsMallConstants.isShowNotice) {
            tvAnnouncement.setVisibility(View.VISIBLE);
            tvAnnouncement.setText(spUtil.getStringValue("Notice"));
        } else {
            tvAnnouncement.setVisibility(View.GONE);
        }
        mUserAvatar = mViewContent.findViewById(R.id.user_avatar);
        mRlLogin = mViewContent.findViewById(R.id.rl_login);
        mGoodsRecycle = mViewContent.findViewById(R.id.goods_recycle);
        mRlPosints = mViewContent.findViewById(R.id.rl_posints);
        mUserAvatar = mViewContent.findViewById(R.id.user_avatar);

        mUserName = mViewContent.findViewById(R.id.user_name);
        mTvLogin = mViewContent.findViewById(R.id.tv_login);
        posints_num = mViewContent.findViewById(R.id.posints_num);
        tv_detail = mViewContent.findViewById(R.id.tv_detail);
        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the points detail is left to whichever subscriber handles
                // JumpUserJfPageEvent.
                EventBus.getDefault().post(new JumpUserJfPageEvent());
            }
        });
        tv_order = mViewContent.findViewById(R.id.tv_order);
        tv_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderListActivity.class);
                startActivity(intent);
            }
        });
        // Two-column grid for goods cards.
        mGoodsRecycle.setLayoutManager(new GridLayoutManager(mContext, 2));
        mTvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is requested through an event rather than handled here.
                EventBus.getDefault().post(new LoginEvent());
            }
        });

        // Re-check the announcement visibility every 5 seconds on the main thread.
        timer = new Timer();
        // First tick after 1000 ms, then every 5000 ms; the task runs on the Timer's own thread,
        // so it only posts a message and leaves view changes to the handler.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }, 1000, 5000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(String event) {

    }

    /**
     * Reruns the whole initData, reloading goods as well as the user profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(PosintmallRefreshUserInfoEvent event) {
        this.initData();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(RefreshNoticeEvent event) {
        // Only updates the flag; the announcement view changes on the next timer tick, so up to
        // five seconds later.
        PosintsMallConstants.isShowNotice=event.isShow();
    }

    /**
     * Built with the no-argument constructor, it uses the Looper of the thread that constructs the
     * fragment, and it updates tvAnnouncement there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // 1 is the only message code the timer sends; the notice text is read again from
                // the "Notice" preference on each tick.
                case 1:
                    if (PosintsMallConstants.isShowNotice) {
                        tvAnnouncement.setVisibility(View.VISIBLE);
                        tvAnnouncement.setText(spUtil.getStringValue("Notice"));
                    } else {
                        tvAnnouncement.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        // Unregistering here pairs with registration in onCreate, so events stop reaching a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        // The notice timer's thread would keep posting to this fragment after it is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
