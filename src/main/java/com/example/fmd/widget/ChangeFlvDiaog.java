/*
 * Builds a full-width dialog that lets the user pick one of three playback quality options and
 * reports the choice through a callback. The nested builder collects the title, button texts and
 * listeners, and create() inflates the layout, shows the dialog, stretches its window to the
 * display width and wires the views. The three CheckedTextView options act as a single-choice
 * group: each click checks the clicked one, unchecks the other two and recolors all three
 * backgrounds. The right button turns the current check state into a text key for the right
 * listener, while the close icon and the left button both go to the left listener.
 */
package com.example.fmd.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.fmd.R;

public class ChangeFlvDiaog extends Dialog {

    /**
     * Endless linear spin around the view's center, one full turn every 1000 ms, built in init()
     * for every instance.
     */
    private RotateAnimation mAnim;

    /**
     * Both constructors are private and end in init(), so instances come only from the builder and
     * every one gets the spin and the window animation style.
     */
    private ChangeFlvDiaog(Context context, int theme) {
        super(context, theme);
        init();
    }

    private ChangeFlvDiaog(Context context) {
        super(context);
        init();
    }

    private void init() {
        initAnim();
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
    }

    private void initAnim() {
        // RELATIVE_TO_SELF with 0.5f puts the pivot at the middle of the animated view, e.g. (50,
        // 50) for a 100 x 100 px view.
        mAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnim.setDuration(1000);// 设置动画持续时间
        mAnim.setRepeatCount(Animation.INFINITE);//设置重复次数
        mAnim.setRepeatMode(Animation.RESTART);
        mAnim.setInterpolator(new LinearInterpolator());
        mAnim.setStartTime(Animation.START_ON_FIRST_FRAME);//一开始就旋转
    }

    /**
     * Callback for the close icon and the left button; it receives the dialog because no click
     * handler here dismisses it, so the listener must close it.
     */
    public interface OnDialogClickListener {
        void onClick(ChangeFlvDiaog dialog);
    }

    public static final int DOUBLE = 1;


    /**
     * Setters only store values and return the builder for chaining; nothing reaches the views
     * until create() runs.
     */
    public static class noIconBuilder {
        private int mode = DOUBLE;

        public noIconBuilder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public noIconBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        private String message;


        //标题
        private String title;


        public noIconBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        //单按钮标题
        private String buttonText;
        private OnDialogClickListener listener;
        private String goodId;

        public noIconBuilder setButtonClickListener(OnDialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        public noIconBuilder setSingleButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        //左边按钮的监听事件
        private OnDialogClickListener leftListener;

        public noIconBuilder setLeftButtonClickListener(OnDialogClickListener listener) {
            leftListener = listener;
            return this;
        }


        //右边按钮的监听事件
        private OnRightDialogClickListener rightListener;

        public noIconBuilder setRightButtonClickListener(OnRightDialogClickListener listener) {
            rightListener = listener;
            return this;
        }


        private Context context;

        public noIconBuilder(Context context) {
            this.context = context;
        }

        //左边按钮的类容
        private String leftText;

        public noIconBuilder setLeftButtonText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        //右边按钮的类容
        private String rightText;

        public noIconBuilder setRightButtonText(String rightText) {
            this.rightText = rightText;
            return this;
        }


        /**
         * Returns null when the Activity is already finishing, so callers must check the result;
         * the context must be an Activity or the casts throw ClassCastException. The returned
         * dialog is already showing, so callers need not call show().
         */
        public ChangeFlvDiaog create() {
            final ChangeFlvDiaog dialog = new ChangeFlvDiaog(context);
            if (((Activity) context).isFinishing()) {
                return null;
            }
            View layout = LayoutInflater.from(context).inflate(R.layout.change_flv_dialog, null);
            // A transparent window background means only the inflated layout's own background is
            // drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Must come before show() and setContentView(), because requesting a window feature
            // after content is added throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
            Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            // The full display width; for example, a 1080 px wide display yields 1080.
            p.width = d.getWidth();
            dialog.getWindow().setAttributes(p);
            dialog.getWindow().setContentView(layout);


            TextView txt_title = layout.findViewById(R.id.tv_title);

            ImageView iv_close = layout.findViewById(R.id.iv_close);

            CheckedTextView tv_Ultra_clear = layout.findViewById(R.id.tv_Ultra_clear);
            CheckedTextView tv_HD = layout.findViewById(R.id.tv_HD);
            CheckedTextView tv_smooth = layout.findViewById(R.id.tv_smooth);

            // Single-choice rule: a click always leaves exactly the clicked option checked with
            // the selected background, and the other two unchecked with white backgrounds.
            tv_Ultra_clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // toggle() is overridden at once by setChecked(true), so a second click on an
                    // option that is already checked keeps it checked instead of clearing it.
                    tv_Ultra_clear.toggle();
                    tv_Ultra_clear.setChecked(true);
                    tv_HD.setChecked(false);
                    tv_smooth.setChecked(false);
                    tv_Ultra_clear.setBackgroundColor(Color.parseColor("#FFEBEC"));
                    tv_HD.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                    tv_smooth.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                }
            });

            tv_HD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_HD.toggle();
                    tv_HD.setChecked(true);
                    tv_HD.setBackgroundColor(Color.parseColor("#FFEBEC"));
                    tv_Ultra_clear.setChecked(false);
                    tv_smooth.setChecked(false);
                    tv_Ultra_clear.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                    tv_smooth.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                }
            });

            tv_smooth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_smooth.toggle();
                    tv_smooth.setChecked(true);
                    tv_smooth.setBackgroundColor(Color.parseColor("#FFEBEC"));
                    tv_Ultra_clear.setChecked(false);
                    tv_HD.setChecked(false);
                    tv_Ultra_clear.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                    tv_HD.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                }
            });

            // The close icon reuses the left listener; with no left listener set, tapping it does
            // nothing and the dialog stays open.
            iv_close.setOnClickListener(v -> {
                if (leftListener != null) {
                    leftListener.onClick(dialog);
                }
            });


            // A null or empty title sets the view to GONE so it takes no space, rather than
            // showing a blank line.
            if (!TextUtils.isEmpty(title)) {
                txt_title.setVisibility(View.VISIBLE);
                txt_title.setText(title);
            } else {
                txt_title.setVisibility(View.GONE);
            }


            Button btn_left = layout.findViewById(R.id.left_button);
            // A null text keeps whatever text the layout defines for the button.
            if (leftText != null) {
                btn_left.setText(leftText);
            }
            btn_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (leftListener != null) {
                        leftListener.onClick(dialog);
                    }
                }
            });

            Button btn_right = layout.findViewById(R.id.right_button);
            if (rightText != null) {
                btn_right.setText(rightText);
            }

            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a right listener the tap is ignored and the selection is never
                    // reported.
                    if (rightListener != null) {
                        // Starts empty, so if no option is checked the listener receives an empty
                        // string.
                        String flv = "";
                        // The checks run smooth, Ultra_clear, HD, and each later match overwrites
                        // flv, so if several were checked HD would win over Ultra_clear, and
                        // Ultra_clear over smooth. The click handlers above keep only one checked
                        // at a time.
                        if (tv_smooth.isChecked()) {
                            flv = "smoot";
                        }
                        if (tv_Ultra_clear.isChecked()) {
                            flv = "Ultra_clear";
                        }
                        if (tv_HD.isChecked()) {
                            flv = "HD";
                        }
                        rightListener.onClick(dialog, flv);
                    }
                }
            });
            return dialog;
        }
    }

    /**
     * Right-button callback that carries the selected quality key: one of the three strings set
     * above, or an empty string.
     */
    public interface OnRightDialogClickListener {
        void onClick(ChangeFlvDiaog dialog, String flv);
    }
}
