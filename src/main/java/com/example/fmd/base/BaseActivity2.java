/*
 * Adds a presenter-based layer over BaseActivity. Subclasses supply the layout id, the presenter
 * and view setup, and onCreate runs them in a fixed order, ending with loadData through initData.
 * The presenter is attached with this activity as its view, and its onDestroy runs after
 * BaseActivity's cleanup, together with the Rx subscriptions and the ButterKnife binding. Because
 * every instance subscribes to EventBus, each open activity of this class receives the login,
 * user-info and notice events; the handlers write user fields to SpUtil and the points-mall
 * config, and firstToTake limits the page-opening handlers to one activity per event. formatJson
 * turns map-style strings into JSON for Gson.
 */
package com.example.fmd.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.fmd.AppContext;
import com.example.fmd.PageRouter;
import com.example.fmd.R;
import com.example.fmd.contract.base.IPresenter;
import com.example.fmd.contract.base.IView;
import com.example.fmd.event.RefreshUserInfoEvent;
import com.example.fmd.main.model.NoticeBean;
import com.example.fmd.util.StatusBarUtil;
import com.google.gson.Gson;
import com.qd.custom_plugin.NoticeEvent;
import com.qd.custom_plugin.NoticeNullEvent;
import com.qd.custom_plugin.UserBean;
import com.qd.custom_plugin.UserInfoEvent;
import com.qd.custom_plugin.UserInfoNullEvent;
import com.jaltelio.posintsmall.PosintSmallConfig;
import com.jaltelio.posintsmall.event.JumpUserJfPageEvent;
import com.jaltelio.posintsmall.event.LoginEvent;
import com.jaltelio.posintsmall.event.PosintmallRefreshUserInfoEvent;
import com.jaltelio.posintsmall.util.PosintsMallConstants;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity2<V extends IView, P extends IPresenter<V>> extends BaseActivity implements IView {
    protected P mPresenter;
    /**
     * Every subscription added here is unsubscribed in onDestroy; in RxJava 1, any added after
     * that point are unsubscribed immediately.
     */
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    protected ProgressDialog mProgressDialog;
    private Unbinder mUnBinder;

    //数据加载
    public void loadData() {
    }

    //刷新数据
    public void refreshData() {
    }

    //加载更多
    public void loadMore() {
    }

    @Override
    public void reLoading() {
        // The retry button on the state page therefore reruns the same loading path as initData.
        loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivityComponent();
        setStatusBarTranslucent();
        // Subclasses that build their view another way return false from isSetContentView, and
        // getLayoutId is then never called.
        if (isSetContentView()) {
            setContentView(getLayoutId());
        }
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        initInjector();
        // The presenter is created after the layout is set, and ButterKnife binds views before
        // attachView, so initView and initData run with views bound and a presenter attached.
        // createPresenter may return null, in which case both presenter calls are skipped.
        mPresenter = createPresenter();
        mUnBinder = ButterKnife.bind(this);
        if (mPresenter != null) {
            // Unchecked cast: the subclass must implement the V it declares as its view type.
            mPresenter.attachView((V) this);
            mPresenter.onCreate();
        }
        initView();
        initData();
        // Runs after setContentView because it looks the title bar up by id; a layout without
        // title_layout is left unchanged.
        initTitleBar();
    }

    public void initData() {
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected void setStatusBarTranslucent() {
    }

    protected boolean isSetContentView() {
        return true;
    }

    private void initActivityComponent() {
    }

    public void initInjector() {
    }

    public abstract void initView();

    public abstract int getLayoutId();

    public abstract P createPresenter();


    protected void initTitleBar() {
        View title_layout = findViewById(R.id.title_layout);
        if (title_layout != null) {
            View return_btn = title_layout.findViewById(R.id.return_btn);
            View action_btn = title_layout.findViewById(R.id.action_btn);
            TextView tv_title = title_layout.findViewById(R.id.tv_title);
            TextView tv_action = title_layout.findViewById(R.id.tv_action);
            if (return_btn != null) {
                return_btn.setOnClickListener(v -> backClick());
            }
            // -1 is the sentinel for no action text; any other value is a string resource id. A
            // layout that has action_btn must also contain tv_action, because tv_action is used
            // without a null check.
            int rightTitle = getRightTitle();
            if (action_btn != null && rightTitle != -1) {
                tv_action.setText(rightTitle);
                action_btn.setVisibility(View.VISIBLE);
                action_btn.setOnClickListener(v -> actionClick());
            }
            int currentTitle = getCurrentTitle();
            // When getCurrentTitle returns -1, the title stays as the layout defines it.
            if (tv_title != null && currentTitle != -1) {
                tv_title.setText(currentTitle);
            }

        }
    }

    /**
     * 默认是finish，子类重写进行自己的处理
     */
    protected void backClick() {
        finish();
    }

    /**
     * 子类重写进行自己的提示处理工作
     */
    protected void onBeforeFinish() {
    }

    /**
     * 子类重写 让子类重写右上角点击
     */
    protected void actionClick() {
    }

    /**
     * 子类重写 标题栏显示
     *
     * @return 返回
     */
    protected int getCurrentTitle() {
        return -1;
    }

    /**
     * 子类重写 标题右上角显示
     *
     * @return 返回
     */
    protected int getRightTitle() {
        return -1;
    }


    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, so the loading dialog, the AppManager entry and the EventBus
        // registration are gone before the presenter is told to destroy.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mCompositeSubscription.unsubscribe();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
    }

    @Override
    public void showMsg(String message) {
        toast(message);
    }

    public void showMsg(int resId) {
        // Resolves the id and goes through showMsg(String), so an override of that method also
        // receives resource messages.
        showMsg(getResources().getString(resId));
    }


    @Override
    public void showLoadPage() {
        showLoadingPage();
    }

    @Override
    public void hideLoadPage() {
        hideLoadingPage();
    }

    @Override
    public void showRefreshPage() {
    }

    @Override
    public void hideRefreshPage() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(UserInfoNullEvent data) {
        // Every open instance handles the same event, so these clears and the posts below repeat
        // once per registered activity.
        spUtil.clearValue("Token");
        spUtil.clearValue("nickname");
        spUtil.clearValue("avatar");
        spUtil.clearValue("telephone");
        spUtil.clearValue("user_id");
        spUtil.clearValue("unionId");
        spUtil.clearValue("kefuSegment");
        spUtil.clearValue("AllIntegral");
        Log.e("MeFragment+空数据:", "清空token");
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        EventBus.getDefault().post(new PosintmallRefreshUserInfoEvent());
        AppContext.isLogin = false;
        // The mall side is told about the logout: empty token, not logged in, and re-initialised
        // with an empty token.
        PosintSmallConfig.setToken("");
        PosintSmallConfig.setIsLogin(false);
        PosintSmallConfig.init(AppContext.getAppContext(), "");
    }

    //事件通知，刷新用户信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(UserInfoEvent data) {
        String userInfo = data.getUserInfo();
        Log.e("MeFragment收到广播:", "userInfo");
        // The payload is map-style text, not JSON, so it is converted before Gson parses it into
        // UserBean.
        String json = formatJson(userInfo);
        Gson gson = new Gson();
        UserBean userBean = gson.fromJson(json, UserBean.class);
        // Each field is stored under the same key that the UserInfoNullEvent handler clears.
        spUtil.setValue("Token", userBean.getToken());
        Log.e("base2", "Token saved");
        spUtil.setValue("nickname", userBean.getNickname());
        spUtil.setValue("avatar", userBean.getHeadImgUrl());
        spUtil.setValue("telephone", userBean.getMobile());
        spUtil.setValue("user_id", userBean.getId());
        spUtil.setValue("unionId", userBean.getUnionId());
        spUtil.setValue("kefuSegment", userBean.getKefuSegment());
        spUtil.setValue("AllIntegral", userBean.getSignAllIntegral());
        AppContext.isLogin = true;
        PosintSmallConfig.setIsLogin(true);
        PosintSmallConfig.setToken(userBean.getToken());
        PosintSmallConfig.init(AppContext.getAppContext(), userBean.getToken());
        // The refresh events are posted only after the preferences and login flags are updated, so
        // their receivers read the new values.
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        EventBus.getDefault().post(new PosintmallRefreshUserInfoEvent());
    }

    /** The last page-opening event taken: every open activity of this class gets it, and only the first acts. */
    private static Object takenEvent;

    /**
     * Comparison is by reference. A new event object passes even if its contents are equal, and an
     * instance posted again after a different event passes again. takenEvent is one static field
     * shared by both page-opening handlers and by all subclasses.
     */
    private static boolean firstToTake(Object event) {
        if (event == takenEvent) return false;
        takenEvent = event;
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JumpJfHomePageEvent(JumpUserJfPageEvent data) {
        if (!firstToTake(data)) return;
        PageRouter.openPageByUrl(BaseActivity2.this, "FLUTTER://UserJFPage");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(NoticeEvent data) {
        // Like user info, the notice arrives as map-style text and is converted before parsing.
        String json = formatJson(data.getNotice());
        Gson gson = new Gson();
        NoticeBean noticeBean = gson.fromJson(json, NoticeBean.class);
        AppContext.isShowNotice = true;
        spUtil.setValue("Notice", noticeBean.getContent());
        PosintsMallConstants.isShowNotice = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(NoticeNullEvent data) {
        AppContext.isShowNotice = false;
        // Stores an empty string rather than clearing the key.
        spUtil.setValue("Notice", "");
        PosintsMallConstants.isShowNotice = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(LoginEvent data) {
        if (!firstToTake(data)) return;
        // If the user is already logged in, this only asks the mall to refresh user info.
        // Otherwise it opens the login page, once per event because of firstToTake.
        if (AppContext.isLogin) {
            EventBus.getDefault().post(new PosintmallRefreshUserInfoEvent());
        } else {
            PageRouter.openPageByUrl(BaseActivity2.this, "FLUTTER://UserLogin");
        }
    }

    /**
     * 将不规则的 json字符串 格式化 成可解析的字符串
     * 解析前 json字符串为：{id=1,name=2,age=null}
     * 解析后json字符串为：{"id":"1","name":"2","age":null}
     *
     * @param jsonString
     * @return
     */
    public static String formatJson(String jsonString) {
        StringBuilder sb = new StringBuilder();
        // Matches each run of characters other than braces, = and comma, which covers every key
        // and value. For {id=1, name=null}: id is quoted with the preceding { copied, 1 with its
        // =, " name" is trimmed to name with the comma copied, and null is skipped so it stays in
        // the tail. Replacing = with : then gives {"id":"1","name":null}.
        Pattern pattern = Pattern.compile("[^{=,}]+");
        Matcher m = pattern.matcher(jsonString);
        int sIndex = 0, eIndex;
        while (m.find()) {
            String key = m.group();
            int start = m.start();
            eIndex = m.end();
            // null 值保持原样
            if (key.equalsIgnoreCase("null")) continue;
            // Copies the separators between the previous match and this one unchanged. Spaces at
            // the edges of a match are dropped, because trim applies inside the quotes and sIndex
            // moves past the whole match.
            sb.append(jsonString, sIndex, start);
            sb.append("\"" + key.trim() + "\"");
            sIndex = eIndex;
        }
        // Appends the tail after the last quoted token, including any skipped null and the closing
        // brace.
        sb.append(jsonString, sIndex, jsonString.length());
        // An empty value becomes an empty string: {a=,b=} becomes {"a":"","b":""}.
        return sb.toString().replace("=,", "=\"\",").replace("=}", "=\"\"}").replace("=", ":");
    }

}
