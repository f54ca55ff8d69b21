/*
 * Common base for the app's activities. On creation it registers each instance with AppManager and
 * EventBus, opens SpUtil preferences, and sets AppContext.isLogin when a stored Token exists;
 * onDestroy undoes the registrations. Subclasses call its helpers to show a cancelable loading
 * dialog, a spinning overlay for web pages, and a shared state page (network error, load failure,
 * no data) whose retry button calls reLoading(), which subclasses override. The state page and the
 * web overlay are looked up by fixed ids, so the subclass layout must contain them before these
 * helpers run. It also wraps toasts, activity starts with numbered Serializable extras and
 * resource lookups, and timestamps resume and pause.
 */
package com.example.fmd.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.fmd.AppContext;
import com.example.fmd.AppManager;
import com.example.fmd.R;
import com.example.fmd.util.SpUtil;
import com.example.fmd.util.ZwLog;
import com.example.fmd.widget.CommonDialog;
import com.example.fmd.widget.CommonLoading;
import com.example.fmd.widget.ToastCustom;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity {
    protected BaseActivity activity = this;
    protected LinearLayout get_more_layout;
    protected View lv_footer;
    protected ProgressBar loadMore;
    protected TextView tv_foot_more;
    protected CommonLoading loading;
    private boolean isClick;
    public AnimationDrawable animationDrawable;
    protected SpUtil spUtil;
    public ConstraintLayout common_page_state;
    public ConstraintLayout common_loading_error;
    public TextView loading_error_tip;
    public TextView reLoading_hit;
    public TextView reLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy.
        AppManager.getAppManager().addActivity(this);
        spUtil = new SpUtil(this);
        // EventBus refuses to register a class with no @Subscribe method; eventBusEvent(String)
        // below supplies one for subclasses that declare none. The registration is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        Log.e("isLogin", !TextUtils.isEmpty(spUtil.getStringValue("Token")) + "..........");
        // This only ever sets the flag to true; an empty or missing token leaves
        // AppContext.isLogin as it was.
        if (!TextUtils.isEmpty(spUtil.getStringValue("Token"))) {
            AppContext.isLogin = true;
            Log.e("isLogin", AppContext.isLogin + "");
        }

    }

    /**
     * Compares Build.DEVICE case-insensitively against a fixed list of device names, and for two
     * entries also requires a matching Build.MANUFACTURER; any other device gives false.
     */
    protected boolean isStrangePhone() {
        return "mx5".equalsIgnoreCase(Build.DEVICE) || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE) || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE) || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER));
    }


    /**
     * 显示加载对话框
     */
    public void showLoading() {
        // The dialog is created once and then reused. hideLoading sets the field back to null, so
        // the next call after a hide builds a new one. Cancelable is set after show, so the back
        // key can close the dialog but a touch outside cannot.
        if (loading == null) {
            loading = new CommonLoading(this);
            loading.show();
            loading.setCancelable(true);
            loading.setCanceledOnTouchOutside(false);
        } else {
            // If the user cancelled the dialog, the field is still non-null but not showing, and
            // this branch shows the same dialog again.
            if (!loading.isShowing()) {
                loading.show();

            }
        }
    }

    /**
     * 显示加载对话框
     */
    public void showLoading(String text) {
        if (loading == null) {
            loading = new CommonLoading(this);
            loading.setTips(text);
            loading.show();
            loading.setCancelable(true);
            loading.setCanceledOnTouchOutside(false);
        } else {
            // The tip text changes only while the dialog is hidden; a call made while it is
            // showing keeps the old text.
            if (!loading.isShowing()) {
                loading.setTips(text);
                loading.show();
            }
        }
    }

    /**
     * 隐藏对话框
     */
    public void hideLoading() {
        // Only a visible dialog is dismissed and dropped; one the user already cancelled stays
        // referenced and is reused by showLoading.
        if (loading != null) {
            if (loading.isShowing()) {
                loading.dismiss();
                loading = null;
            }
        }
    }

    //H5页面
    private View wv_loading;
    private RotateAnimation mAnim;
    private View progress;

    public void showWebViewLoading() {
        // The null check makes repeated calls do nothing while the overlay is up. hideWVLoading
        // clears the field, so the next show looks the view up again and builds a fresh animation.
        // The layout must contain wv_loading_layout.
        if (wv_loading == null) {
            wv_loading = findViewById(R.id.wv_loading_layout);
            wv_loading.setVisibility(View.VISIBLE);
            progress = wv_loading.findViewById(R.id.wv_progress);
            initAnim();
            progress.startAnimation(mAnim);
        }
    }

    public void hideWVLoading() {
        if (wv_loading != null && wv_loading.getVisibility() == View.VISIBLE) {
            // mAnim is non-null here because it is built on the only path that sets wv_loading.
            mAnim.cancel();
            wv_loading.setVisibility(View.GONE);
            wv_loading = null;
        }
    }

    /**
     * 初始化旋转动画
     */
    private void initAnim() {
        //第一个参数changeDegree：变化的角度（从0-360）
        //轴心点的位置 Animation.RELATIVE_TO_SELF 自身相对位置
        mAnim = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // With infinite repeats and a 1000 ms duration, the spinner turns once per second until
        // hideWVLoading cancels it.
        mAnim.setDuration(1000);//动画时长
        mAnim.setRepeatCount(RotateAnimation.INFINITE);//旋转次数
        mAnim.setRepeatMode(RotateAnimation.RESTART);//重复旋转
        //重复模式-线性插值器 匀速旋转
        mAnim.setInterpolator(new LinearInterpolator());
        //设置动画的启动时间
        mAnim.setStartTime(Animation.START_ON_FIRST_FRAME);
    }

    /**
     * Empty hook with a direction argument, left for subclasses; nothing in this class calls it.
     */
    public void LoadData(final int direction) {
    }

    /**
     * 重新加载数据
     */
    public void reLoading() {
    }

    /**
     * Receives every String posted on EventBus, delivered on the main thread. The base body
     * ignores it, and subclasses override it to react.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(String refreshLogin) {
    }

    /**
     * 显示网络错误加载页面
     */
    public void showNetErrorPage() {
        initErrorPage();
        loading_error_tip.setText("网络好像出问题了！");
        reLoading_hit.setText("请点击按钮重新加载");
    }

    /**
     * 显示加载失败页面
     */
    public void showCodeErrorPage() {
        initErrorPage();
        // The background is set only here and in showBlankPagePage; showNetErrorPage leaves
        // whatever background an earlier call set.
        common_loading_error.setBackgroundResource(R.mipmap.pic_nothing);
        loading_error_tip.setText("加载失败，请点击重试！");
        reLoading_hit.setText("");
    }

    /**
     * 显示暂无数据页面
     */
    public View showBlankPagePage() {
        // Hides the tip and the retry button after initErrorPage has made them visible, then
        // returns the state container view.
        initErrorPage();
        loading_error_tip.setVisibility(View.GONE);
        reLoading.setVisibility(View.GONE);
        common_loading_error.setBackgroundResource(R.mipmap.pic_nothing);
        reLoading_hit.setText("暂无数据哦！");
        return common_page_state;
    }

    /**
     * 显示加载页面
     */
    public void showLoadingPage() {
        // Shows the state page with the texts and background left from any earlier call, since
        // initErrorPage only resets visibility.
        initErrorPage();
    }

    /**
     * 隐藏加载页面
     */
    public void hideLoadingPage() {
        if (common_page_state != null) {
            common_page_state.setVisibility(View.GONE);
        }
    }

    public void hidePage() {
        // Unlike hideLoadingPage this has no null check, so initErrorPage must have run first.
        common_page_state.setVisibility(View.GONE);
    }

    public void initErrorPage() {
        // The views are looked up once and cached in the public fields; later calls only reset
        // visibility.
        if (common_page_state == null) {
            common_page_state = findViewById(R.id.common_page_state);
            common_loading_error = common_page_state.findViewById(R.id.common_loading_error);
            loading_error_tip = common_page_state.findViewById(R.id.loading_error_tip);
            reLoading_hit = common_page_state.findViewById(R.id.reLoading_hit);
            reLoading = common_page_state.findViewById(R.id.reLoading);
            reLoading.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (common_page_state != null) {
                        reLoading();
                    }
                }
            });
        }
        // Every part is made visible on each call, which undoes the GONE that showBlankPagePage
        // sets before another page is shown.
        common_page_state.setVisibility(View.VISIBLE);
        common_loading_error.setVisibility(View.VISIBLE);
        loading_error_tip.setVisibility(View.VISIBLE);
        reLoading_hit.setVisibility(View.VISIBLE);
        reLoading.setVisibility(View.VISIBLE);
    }


    /**
     * 页面总线程时间
     */
    private static final int AVAILABLE_INTERVAL = 30 * 1000;
    private long mStartTime = 0;
    private long mEndTime = 0;
    private long mLastInterval = 0;


    @Override
    protected void onDestroy() {
        // Hides any visible loading dialog before the activity goes. EventBus is unregistered
        // before super.onDestroy, so no event is delivered to a destroyed activity.
        hideLoading();
        AppManager.getAppManager().removeActivity(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void toast(Object obj) {
        toast(obj, 0);
    }

    /**
     * A null object shows nothing. Otherwise the toString text goes to ToastCustom with 3000 as
     * its duration argument.
     */
    public void toast(Object obj, int howlong) {
        if (obj != null) {
            ToastCustom.getInstance(this).show(obj.toString(), 3000);
        }
    }


    public void toast(int resID) {
        toast(getResources().getString(resID));
    }

    public void skip(Class<? extends Activity> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * widget 其他界面
     *
     * @param intent
     */
    public void skip(Intent intent) {
        startActivity(intent);
    }

    public void skip(String widget) {
        startActivity(new Intent(widget));
    }

    public void skip(String widget, Serializable... vo) {
        Intent intent = new Intent(widget);
        Bundle bundle = new Bundle();
        for (int i = 0; i < vo.length; i++) {
            // Extras are keyed by position as strings. skip(action, a, b) stores a under "0" and b
            // under "1", and the started screen reads them with getVo("0") and getVo("1").
            bundle.putSerializable("" + i, vo[i]);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public String getTokenString() {
        return spUtil.getStringValue("Token");
    }

    public void skip(Class<? extends Activity> cls, Serializable... vo) {
        Intent intent = new Intent(this, cls);
        Bundle bundle = new Bundle();
        for (int i = 0; i < vo.length; i++) {
            // Uses the same positional keys as the action-string overload; with no values the
            // bundle is empty.
            bundle.putSerializable("" + i, vo[i]);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public Serializable getVo(String key) {
        // Returns null when the starting intent carried no extras or the key is absent.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return null;
        }
        return bundle.getSerializable(key);
    }

    /**
     * 创建页面View
     *
     * @param resId 资源文件
     * @return 视图
     */
    public View makeView(int resId) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // With a null root, the layout params of the top-level element are not applied until the
        // caller adds the view to a parent.
        return inflater.inflate(resId, null);
    }

    /**
     * 取得字符串资源
     *
     * @param resId
     * @return
     */
    public String getTextRes(int resId) {
        return this.getResources().getString(resId);
    }

    /**
     * 取得资源
     *
     * @param resId
     * @return
     */
    public Drawable getDrawableRes(int resId) {
        return this.getResources().getDrawable(resId);
    }


    /**
     * 从首页调入房屋绑定
     */
    public void showBoundHouseDialog() {
        // Both buttons only cancel the dialog.
        new CommonDialog.noIconBuilder(this).
                setMessage("您选择的服务需要住户认证 ").setLeftButtonText("再想想").setLeftButtonClickListener(new CommonDialog.OnDialogClickListener() {
            @Override
            public void onClick(CommonDialog dialog) {
                dialog.cancel();
            }
        }).setRightButtonText("现在去").
                setRightButtonClickListener(new CommonDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        dialog.cancel();
                    }
                }).create();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume both timestamps are 0. Once mStartTime is set, the difference below
        // equals the current epoch milliseconds, which is far above 30 000, so the branch resets
        // the timers.
        if (mStartTime == 0) {
            mStartTime = System.currentTimeMillis();
        }
        long onResumeInterval = mStartTime - mEndTime;
        // AVAILABLE_INTERVAL is 30 seconds in milliseconds.
        if (onResumeInterval > AVAILABLE_INTERVAL) {
            mLastInterval = onResumeInterval;
            mStartTime = System.currentTimeMillis();
            mEndTime = 0;
            mLastInterval = 0;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZwLog.d(BaseActivity.class.getSimpleName(), "onActivityPaused:" + activity.getLocalClassName());
        // Records the pause time; mLastInterval becomes the milliseconds between the last recorded
        // start and this pause.
        mEndTime = System.currentTimeMillis();
        mLastInterval = mEndTime - mStartTime;
    }
}
