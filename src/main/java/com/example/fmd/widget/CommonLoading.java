/*
 * Shows a loading dialog with a spinning progress image and a tip text. The rotation is built once
 * at construction, started every time show() runs and cancelled in dismiss(). setTips() only
 * stores the text, so it must be called before show() to have any effect.
 */
package com.example.fmd.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.fmd.R;

public class CommonLoading extends AlertDialog {
    private ImageView progress;
    private RotateAnimation mAnim;
    private TextView tips;
    private String strTips;

    public CommonLoading(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    public CommonLoading(Context context, int theme) {
        super(context, theme);
        init();
    }

    /**
     * Without an explicit theme, DialogTheme is applied.
     */
    public CommonLoading(Context context) {
        super(context, R.style.DialogTheme);
        init();
    }

    private void init() {
        initAnim();
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
    }

    private void initAnim() {
        mAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnim.setDuration(1000);// 设置动画持续时间
        mAnim.setRepeatCount(Animation.INFINITE);//设置重复次数
        mAnim.setRepeatMode(Animation.RESTART);
        mAnim.setInterpolator(new LinearInterpolator());
        mAnim.setStartTime(Animation.START_ON_FIRST_FRAME);//一开始就旋转
    }

    public void setTips(String tips) {
        this.strTips = tips;
    }

    /**
     * The content is set after super.show() because AlertDialog installs its own content on first
     * show. Each call inflates the layout again and restarts the spin on the new progress view.
     */
    @Override
    public void show() {
        super.show();
        setContentView(R.layout.common_loading_layout);
        progress = findViewById(R.id.progress);
        tips = findViewById(R.id.tips);
        // A null or empty tip falls back to the default loading text.
        if(TextUtils.isEmpty(strTips)) {
            tips.setText("加载中...");
        } else {
            tips.setText(strTips);
        }
        progress.startAnimation(mAnim);
    }

    @Override
    public void dismiss() {
        mAnim.cancel();
        super.dismiss();
    }
}
