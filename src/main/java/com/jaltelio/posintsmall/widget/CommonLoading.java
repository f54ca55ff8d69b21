/*
 * Shows a modal loading indicator: an image spins endlessly while a tip line shows either the text
 * given through setTips or a default. The animation is built once in the constructor. Each show()
 * installs the layout and starts the spin, and dismiss() cancels the spin before closing.
 */
package com.jaltelio.posintsmall.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltelio.posintsmall.R;

public class CommonLoading extends AlertDialog {

    private ImageView progress;
    private TextView tips;
    private String strTips;
    private RotateAnimation mAnim;

    public CommonLoading(Context context) {
        super(context, R.style.DialogTheme);
        init();
    }

    public CommonLoading(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public CommonLoading(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        initAnim();
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
    }

    /**
     * Makes one full turn around the view's centre every second at constant speed, restarting
     * forever until dismiss() cancels it.
     */
    private void initAnim() {
        mAnim = new RotateAnimation(0, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnim.setDuration(1000L);
        mAnim.setRepeatCount(Animation.INFINITE);
        mAnim.setRepeatMode(Animation.RESTART);
        mAnim.setInterpolator(new LinearInterpolator());
        mAnim.setStartTime(Animation.START_ON_FIRST_FRAME);
    }

    /**
     * Takes effect on the next show(); a dialog already showing keeps its current text.
     */
    public void setTips(String tips) {
        strTips = tips;
    }

    @Override
    public void show() {
        super.show();
        // The layout is set after super.show() so that it replaces AlertDialog's own content, and
        // the views are looked up again on every show.
        setContentView(R.layout.common_loading_layout);
        progress = findViewById(R.id.progress);
        tips = findViewById(R.id.tips);
        if (TextUtils.isEmpty(strTips)) {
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
