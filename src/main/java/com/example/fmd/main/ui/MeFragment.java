/*
 * Drives the personal account screen: it binds its widgets with ButterKnife, loads the user's
 * profile and per-status order counts through MeFragmentPresenter, and renders whatever the
 * presenter calls back with. initData is the single loading entry, reached from initViews,
 * pull-to-refresh and RefreshUserInfoEvent. When AppContext.isLogin is false, initData wipes
 * cached account values from SpUtil instead and shows a default avatar. The profile callback
 * writes nickname, avatar, phone and id into SpUtil, which the push-live and support-chat clicks
 * later read. Every other tap is mapped in onViewClicked to a routed page or activity.
 */
package com.example.fmd.main.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.fmd.AppContext;
import com.example.fmd.PageRouter;
import com.example.fmd.R;
import com.example.fmd.base.BaseFragment;
import com.example.fmd.contract.base.IPresenter;
import com.example.fmd.event.RefreshUserInfoEvent;
import com.example.fmd.live.ui.MyStartActivity;
import com.example.fmd.live.ui.PushLiveActivity;
import com.example.fmd.main.contract.MeFragmentContract;
import com.example.fmd.main.model.UserInfoModel;
import com.example.fmd.main.presenter.MeFragmentPresenter;
import com.example.fmd.shop.model.OrderNumberBean;
import com.example.fmd.util.AppUtils;
import com.example.fmd.util.SpUtil;
import com.example.fmd.widget.CircleImageView;

import im.crisp.sdk.Crisp;
import im.crisp.sdk.ui.CrispFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 我的Fragment
 */
public class MeFragment extends BaseFragment implements MeFragmentContract.View {
    @BindView(R.id.parallax_scroll_view)
    NestedScrollView parallaxScrollView;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.iv_user_head)
    CircleImageView ivUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_wait_pay)
    TextView tvWaitPay;
    @BindView(R.id.tv_wait_share)
    TextView tvWaitShare;
    @BindView(R.id.tv_wait_Ship)
    TextView tvWaitShip;
    @BindView(R.id.tv_wait_Receipt)
    TextView tvWaitReceipt;
    @BindView(R.id.tv_wait_Evaluation)
    TextView tvWaitEvaluation;
    @BindView(R.id.tv_more_order)
    TextView tvMoreOrder;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_bargain)
    TextView tvBargain;
    @BindView(R.id.tv_crowdfunding)
    TextView tvCrowdfunding;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_server)
    TextView tvServer;
    @BindView(R.id.rl_set_msg)
    RelativeLayout rlSetMsg;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.tv_push)
    TextView tvPush;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private int height;

    /**
     * Request codes handed to requestPermissions for the camera and write-storage prompts, so the
     * two prompts can be told apart when their results come back.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 100;
    private static final int EXTERNAL_STORAGE_REQ_WRITE_EXTERNAL_STORAGE_CODE = 101;

    private String bizToken;
    private String phoneNum;

    /**
     * Created in initViews; initData, both profile callbacks and the click handler read or write
     * through it, so it must exist before any of them run.
     */
    SpUtil spUtil;

    private SpUtil spUtil1;
    /**
     * Assigned in onAttach only when the host activity is a MainTabActivity; the permission checks
     * and every Glide call dereference it, so they rely on that host.
     */
    private MainTabActivity context;
    private MeFragmentPresenter meFragmentPresenter;

    /**
     * Badges on the order shortcuts, filled by statusCountsSuccess; each one is shown only while
     * its count is positive.
     */
    @BindView(R.id.dot_0)
    TextView dot0;
    @BindView(R.id.dot_201)
    TextView dot201;
    @BindView(R.id.dot_202)
    TextView dot202;
    @BindView(R.id.dot_300)
    TextView dot300;
    @BindView(R.id.dot_301)
    TextView dot301;

    public MeFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainTabActivity) {
            this.context = (MainTabActivity) context;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_new_fragment;
    }


    /**
     * spUtil is created before initData so the logged-out branch has something to clear. The
     * refresh listener calls the same initData, so a pull repeats exactly the first load. The
     * permission chain starts first but does not gate the load.
     */
    @Override
    public void initViews(View view) {
        spUtil = new SpUtil(mContext);
        height = AppUtils.getHeight(mContext);
        requestCameraPerm();
        initData();
        //下拉刷新
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.common_color_green);
    }

    /**
     * Logged in, it fires two independent presenter requests answered in getUserInfoSuccess/Error
     * and statusCountsSuccess/Error. meFragmentPresenter is assigned only in createPresenter, so
     * that must have run before this branch.
     */
    public void initData() {
        if (AppContext.isLogin) {
            meFragmentPresenter.getUserInfo();
            meFragmentPresenter.statusCounts();
        } else {
            // Removes the keys that getUserInfoSuccess stores and that the push and support-chat
            // handlers read back, so the previous account's values are not shown or sent.
            spUtil.clearValue("Token");
            spUtil.clearValue("nickname");
            spUtil.clearValue("avatar");
            spUtil.clearValue("telephone");
            spUtil.clearValue("user_id");
            spUtil.clearValue("unionId");
            spUtil.clearValue("kefuSegment");
            spUtil.clearValue("AllIntegral");

            // The error image is the same resource that is being loaded, so the default head
            // picture is the result either way.
            RequestOptions options = new RequestOptions().dontAnimate()
                    .transform(new CircleCrop())
                    .error(R.mipmap.defaul_head_img);
            Glide.with(context).load(R.mipmap.defaul_head_img).apply(options).into(ivUserHead);
            tvUserName.setText("点击登录");
            // No request is made in this branch, so no callback would stop a running
            // pull-to-refresh spinner; it is stopped here instead.
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public IPresenter createPresenter() {
        if (meFragmentPresenter == null) {
            meFragmentPresenter = new MeFragmentPresenter();
        }
        return meFragmentPresenter;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestCameraPerm() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA},
                        CAMERA_PERMISSION_REQUEST_CODE);
                return;
            }

            requestWriteExternalPerm();
        } else {
            enterNextPage();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestWriteExternalPerm() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        EXTERNAL_STORAGE_REQ_WRITE_EXTERNAL_STORAGE_CODE);
            } else {
                enterNextPage();
            }
        } else {
            enterNextPage();
        }
    }

    /**
     * Reached only when no prompt was needed, meaning both permissions were already held or the
     * device is below API 23.
     */
    private void enterNextPage() {

        init();
    }

    private void init() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * event 更新个人信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(RefreshUserInfoEvent event) {
        initData();
        Log.e("MeFragment:", "刷新个人信息");
    }

    @Override
    public void getUserInfoSuccess(UserInfoModel model) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        tvUserName.setText(model.getNickname());
        RequestOptions options = new RequestOptions().dontAnimate()
                .transform(new CircleCrop())
                .error(R.mipmap.pic_zhanwei_zhengfangxing);
        Glide.with(context).load(model.getHeadImgUrl()).apply(options)
                .into(ivUserHead);
        // A user type of 1 hides the push button with INVISIBLE rather than GONE, so the
        // surrounding layout keeps its space. Any other type shows it.
        if (model.getUserType() == 1) {
            tvPush.setVisibility(View.INVISIBLE);
        } else {
            tvPush.setVisibility(View.VISIBLE);
        }
        // Cached copies feed the support-chat session in onViewClicked and are wiped again by
        // initData when logged out.
        spUtil.setValue("nickname", model.getNickname());
        spUtil.setValue("avatar", model.getHeadImgUrl());
        spUtil.setValue("telephone", model.getMobile());
        spUtil.setValue("user_id", model.getId());
    }

    @Override
    public void getUserInfoError(String msg) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        showMsg(msg);
        RequestOptions options = new RequestOptions().dontAnimate()
                .transform(new CircleCrop())
                .error(R.mipmap.defaul_head_img);
        Glide.with(context).load(R.mipmap.defaul_head_img).apply(options).into(ivUserHead);
        tvUserName.setText("点击登录");
    }

    @OnClick({R.id.iv_user_head, R.id.tv_wait_pay, R.id.tv_wait_share, R.id.tv_wait_Ship, R.id.tv_wait_Receipt, R.id.tv_wait_Evaluation, R.id.tv_refund, R.id.tv_integral, R.id.tv_collect, R.id.tv_like, R.id.tv_bargain, R.id.tv_crowdfunding, R.id.tv_address, R.id.tv_server, R.id.tv_message, R.id.tv_setting, R.id.tv_push, R.id.ll_head, R.id.tv_more_order,R.id.tv_help,R.id.tv_feedback})
    public void onViewClicked(View view) {
        Map params = new HashMap();

        switch (view.getId()) {
            case R.id.iv_user_head:
            case R.id.ll_head:
                //我的个人信息
                PageRouter.openPageByUrl(getActivity(), "FLUTTER://UserSetPage");
                break;
            case R.id.tv_wait_pay:
                //待付款
                params.put("index", 0);

                PageRouter.openPageByUrl(getActivity(), "FLUTTER://UserOrderPage", params);
                break;
            case R.id.tv_wait_share:
                params.put("index", 1);

                PageRouter.openPageByUrl(getActivity(), "FLUTTER://UserOrderPage", params);
                break;
            case R.id.tv_wait_Ship:
                // 待发货
                params.put("index", 2);

                PageRouter.openPageByUrl(getActivity(), "FLUTTER://UserOrderPage", params);
                break;
            case R.id.tv_wait_Receipt:
                //待收货
                params.put("index", 3);

                PageRouter.openPageByUrl(getActivity(), "FLUTTER://UserOrderPage", params);
                break;
            case R.id.tv_wait_Evaluation:
                //待评价
                params.put("index", 4);

                PageRouter.openPageByUrl(getActivity(), "FLUTTER://UserOrderPage", params);
                break;
            case R.id.tv_more_order:
                //   全部订单
                params.put("index", -1);

                PageRouter.openPageByUrl(getActivity(), "FLUTTER://UserOrderPage", params);
                break;
            case R.id.tv_refund:
                // 售后
                PageRouter.openPageByUrl(getActivity(), "FLUTTER://SHPage");
                break;
            case R.id.tv_integral:
                //优惠及积分
                PageRouter.openPageByUrl(getActivity(), "FLUTTER://UserJFPage");
                break;
            case R.id.tv_collect:
                //  我的收藏
                PageRouter.openPageByUrl(getActivity(), "FLUTTER://UserCollcetionPage");
                break;
            case R.id.tv_like:
                //我的直播
                if (AppContext.isLogin) {
                    startActivity(new Intent(mContext, MyStartActivity.class));
                } else {
                    PageRouter.openPageByUrl(getActivity(), "FLUTTER://UserLogin");
                }
                break;
            case R.id.tv_bargain:
                //我的砍价
                PageRouter.openPageByUrl(getActivity(), "FLUTTER://UserKJPage");
                break;
            case R.id.tv_crowdfunding:
                //我的众筹
                PageRouter.openPageByUrl(getActivity(), "FLUTTER://UserZCPage");
                break;
            case R.id.tv_push:
                //发起直播
                if (TextUtils.isEmpty(spUtil.getStringValue("Token"))) {
                    PageRouter.openPageByUrl(getActivity(), "FLUTTER://UserLogin");
                } else {
                    startActivity(new Intent(mContext, PushLiveActivity.class));
                }
                break;
            case R.id.tv_address:
                //地址管理
                params.put("isSelect", "1");
                PageRouter.openPageByUrl(getActivity(), "FLUTTER://UserShippingAddressPage", params);
                break;
            case R.id.tv_message:
                //消息
                PageRouter.openPageByUrl(getActivity(), "FLUTTER://MessagePage");
                break;
            case R.id.tv_server:
                //客服
                if (AppContext.isLogin) {
                    CrispFragment crispFragment = new CrispFragment();
                    Crisp.User.setAvatar(spUtil.getStringValue("avatar"));
                    Crisp.User.setNickname(spUtil.getStringValue("nickname"));
                    Crisp.Session.setSegments(spUtil.getStringValue("kefuSegment"));
                    Crisp.Session.pushEvent("test2", new JSONObject());
                    crispFragment.show(getChildFragmentManager(), "chat");
                } else {
                    PageRouter.openPageByUrl(getActivity(), "FLUTTER://UserLogin");
                }
                break;
            case R.id.tv_setting:
                //设置
                PageRouter.openPageByUrl(getActivity(), "FLUTTER://SetPage");
                break;
            case R.id.tv_help:
                try {
                    //帮助中心
                    AppUtils.openUrl(getActivity(), "帮助中心", "https://m.shop.example/article?type=" + URLEncoder.encode("帮助中心", "utf-8"), "ads_app__banner");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_feedback:
                AppUtils.openUrl(getActivity(), "意见反馈", "https://m.shop.example/feedback", "ads_app__banner");
                break;

        }
    }

    @Override
    public void statusCountsSuccess(OrderNumberBean bean) {
        // Each of the five counts is handled the same way. A count of 3 sets the badge text to "3"
        // and shows it, while 0 or any negative value hides it with GONE, freeing its space.
        if (bean.getOrderCount0() > 0) {
            dot0.setText(bean.getOrderCount0() + "");
            dot0.setVisibility(View.VISIBLE);
        } else {
            dot0.setVisibility(View.GONE);
        }

        if (bean.getOrderCount201() > 0) {
            dot201.setText(bean.getOrderCount201() + "");
            dot201.setVisibility(View.VISIBLE);
        } else {
            dot201.setVisibility(View.GONE);
        }

        if (bean.getOrderCount202() > 0) {
            dot202.setText(bean.getOrderCount202() + "");
            dot202.setVisibility(View.VISIBLE);
        } else {
            dot202.setVisibility(View.GONE);
        }

        if (bean.getOrderCount300() > 0) {
            dot300.setText(bean.getOrderCount300() + "");
            dot300.setVisibility(View.VISIBLE);
        } else {
            dot300.setVisibility(View.GONE);
        }

        if (bean.getOrderCount301() > 0) {
            dot301.setText(bean.getOrderCount301() + "");
            dot301.setVisibility(View.VISIBLE);
        } else {
            dot301.setVisibility(View.GONE);
        }
    }

    @Override
    public void statusCountsError(String msg) {

    }
}
