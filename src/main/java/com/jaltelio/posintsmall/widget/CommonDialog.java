/*
 * Builds and shows the app's prompt dialogs in two layouts. iconBuilder fills common_icon_dialog,
 * whose image can be switched to a warning icon, and noIconBuilder fills common_no_icon_dialog,
 * hiding the title when none is set. Callers chain setters on a builder and then call create(),
 * which shows the dialog at once, installs the layout and returns it. The mode field picks either
 * one button with one listener or a left and right pair, each with its own listener. Every
 * listener receives the dialog itself, and no button closes the dialog on its own, so handlers
 * must dismiss it.
 */
package com.jaltelio.posintsmall.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltelio.posintsmall.R;

/**
 * Extends AlertDialog only to host the window; all content comes from the layout a builder
 * installs after show().
 */
public class CommonDialog extends AlertDialog {



    /**
     * The constructors are private, so instances come only from the two builders, and both
     * builders use this one-argument form.
     */
    private CommonDialog(Context context) {
        super(context);
    }

    private CommonDialog(Context context, int themeResId) {
        super(context, themeResId);

    }

    private CommonDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

    /**
     * Callback for every button of the dialog. It is handed the dialog so the handler can dismiss
     * it, since a click never does so by itself.
     */
    public interface OnDialogClickListener {
        /**
         * 回调接口
         * @param dialog 回调对象
         */
        void onClick(CommonDialog dialog);
    }

    //按钮样式
    public static final int  SINGLE  = 0;
    /**
     * create() tests only for SINGLE, so DOUBLE and any other integer all produce the two-button
     * layout.
     */
    public static final int  DOUBLE  = 1;

    //图片样式
    public static final int RIGHT = 0;
    /**
     * These are the values for imageType. They share the numbers 0 and 1 with the mode values, so
     * passing one where the other belongs is not caught. imageType starts at 0, which is RIGHT.
     */
    public static final int WARNING = 1;

    /**
     * Collects text, listeners, mode and icon choice for the icon layout. Nothing is applied until
     * create(), so setters may come in any order, and a repeated setter call overwrites the
     * earlier value.
     */
    public static class iconBuilder {
        private Context context;
        private String title;
        private String message;
        /**
         * Defaults to two buttons, so the single-button fields are ignored unless setMode(SINGLE)
         * is called.
         */
        private int mode= DOUBLE;
        private int imageType;


        /**
         * buttonText and listener apply only in SINGLE mode, and the left and right fields below
         * apply only in the other modes.
         */
        private String buttonText;
        private OnDialogClickListener listener;

        private String leftText;
        private OnDialogClickListener leftListener;
        private String rightText;
        private OnDialogClickListener rightListener;


        public iconBuilder(Context context) {
            this.context = context;
        }

        public iconBuilder imageType(int type){
            this.imageType = type;
            return this;
        }

        public iconBuilder setMode(int mode){
            this.mode = mode;
            return this;
        }
        public iconBuilder setTitle(String title){
            this.title = title;
            return this;
        }

        public iconBuilder setMessage(String info){
            this.message = info;
            return this;
        }

        public iconBuilder setButtonClickListener(OnDialogClickListener listener){
            this.listener = listener;
            return this;
        }

        public iconBuilder setSingleButtonText(String btnText){
            this.buttonText = btnText;
            return this;
        }


        public iconBuilder setLeftButtonClickListener(OnDialogClickListener listener){
            this.leftListener = listener;
            return this;
        }

        public iconBuilder setLeftButtonText(String btnText){
            this.leftText = btnText;
            return this;
        }

        public iconBuilder setRightButtonClickListener(OnDialogClickListener listener){
            this.rightListener = listener;
            return this;
        }

        public iconBuilder setRightButtonText(String btnText){
            this.rightText = btnText;
            return this;
        }

        /**
         * show() must come before setContentView, because AlertDialog installs its own layout when
         * first shown and would replace one set earlier. The dialog is returned already visible.
         */
        public CommonDialog create(){
            final CommonDialog dialog = new CommonDialog(context);
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.common_icon_dialog);
            // With the default imageType of RIGHT, the image keeps whatever the layout defines;
            // only WARNING swaps in the warning drawable.
            if(WARNING ==imageType){
                ImageView image = window.findViewById(R.id.image);
                image.setImageResource(R.drawable.warning);
            }
            // A null title keeps the layout's own title text, but an empty string is still applied
            // and blanks it.
            if(title != null){
                TextView title = window.findViewById(R.id.title);
                title.setText(this.title);
            }
            // The message view is made visible only when a message was given; otherwise the
            // layout's own visibility stands.
            if(message != null){
                TextView msg = window.findViewById(R.id.message);
                msg.setVisibility(View.VISIBLE);
                msg.setText(this.message);
            }
            // SINGLE hides the double_button container and wires single_button to listener, and
            // every other mode hides single_button and wires left_button and right_button. A null
            // text keeps the layout's label, and a null listener makes a click do nothing.
            if(mode == SINGLE){
                window.findViewById(R.id.double_button).setVisibility(View.GONE);
                TextView left = window.findViewById(R.id.single_button);
                if(buttonText != null ){
                    left.setText(buttonText);
                }
                left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click handler reads the builder's field at click time, not a copy.
                        // So a listener set on the builder after create() still replaces the one
                        // called here, while texts are fixed at create().
                        if(listener != null){
                            listener.onClick(dialog);
                        }
                    }
                });
            }else {
                window.findViewById(R.id.single_button).setVisibility(View.GONE);
                TextView left = window.findViewById(R.id.left_button);
                if(leftText != null){
                    left.setText(leftText);
                }
                left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(leftListener != null){
                            leftListener.onClick(dialog);
                        }
                    }
                });

                TextView right = window.findViewById(R.id.right_button);
                if(rightText != null){
                    right.setText(rightText);
                }
                right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(rightListener != null){
                            rightListener.onClick(dialog);
                        }
                    }
                });
            }
            return dialog;
        }
    }

    /**
     * Has the same builder shape as iconBuilder, minus the image choice. Its create() also needs
     * the context to be an Activity and may return null.
     */
    public static class noIconBuilder {
        private Context context;
        private String title;
        private String message;
        private int mode= DOUBLE;
        private String buttonText;
        private OnDialogClickListener listener;

        private String leftText;
        private OnDialogClickListener leftListener;
        private String rightText;
        private OnDialogClickListener rightListener;


        public noIconBuilder(Context context) {
            this.context = context;
        }

        public noIconBuilder setMode(int mode){
            this.mode = mode;
            return this;
        }

        public noIconBuilder setMessage(String info){
            this.message = info;
            return this;
        }
       public noIconBuilder setTitle(String title){
            this.title = title;
            return this;
        }

        public noIconBuilder setButtonClickListener(OnDialogClickListener listener){
            this.listener = listener;
            return this;
        }

        public noIconBuilder setSingleButtonText(String btnText){
            this.buttonText = btnText;
            return this;
        }


        public noIconBuilder setLeftButtonClickListener(OnDialogClickListener listener){
            this.leftListener = listener;
            return this;
        }

        public noIconBuilder setLeftButtonText(String btnText){
            this.leftText = btnText;
            return this;
        }

        public noIconBuilder setRightButtonClickListener(OnDialogClickListener listener){
            this.rightListener = listener;
            return this;
        }

        public noIconBuilder setRightButtonText(String btnText){
            this.rightText = btnText;
            return this;
        }

        /**
         * The context is cast to Activity, so any other Context fails with ClassCastException. If
         * that Activity is finishing, nothing is shown and null is returned, so callers must check
         * the result.
         */
        public CommonDialog create(){
            final CommonDialog dialog = new CommonDialog(context);
            if (!((Activity) context).isFinishing()){
                dialog.show();
            } else {
                return null;
            }
            Window window = dialog.getWindow();
            window.setContentView(R.layout.common_no_icon_dialog);
            TextView title = window.findViewById(R.id.tv_title);
            if(message != null){
                TextView msg = window.findViewById(R.id.message);
                msg.setVisibility(View.VISIBLE);
                msg.setText(this.message);
            }

            // TextUtils.isEmpty treats null and "" alike, so an unset or empty title hides the
            // title row. For example, setTitle("") gives GONE here, whereas the icon variant would
            // keep a visible, blank title.
            if (!TextUtils.isEmpty(this.title)) {
                title.setVisibility(View.VISIBLE);
                title.setText(this.title);
            }else {
                title.setVisibility(View.GONE);
            }
            // The button wiring matches iconBuilder: SINGLE uses buttonText and listener, and any
            // other mode uses the left and right pair.
            if(mode == SINGLE){
                window.findViewById(R.id.double_button).setVisibility(View.GONE);
                TextView left = window.findViewById(R.id.single_button);
                if(buttonText != null){
                    left.setText(buttonText);
                }
                left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onClick(dialog);
                        }
                    }
                });
            }else {
                window.findViewById(R.id.single_button).setVisibility(View.GONE);
                TextView left = window.findViewById(R.id.left_button);
                if(leftText != null){
                    left.setText(leftText);
                }
                left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(leftListener != null){
                            leftListener.onClick(dialog);
                        }
                    }
                });

                TextView right = window.findViewById(R.id.right_button);
                if(rightText != null){
                    right.setText(rightText);
                }
                right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(rightListener != null){
                            rightListener.onClick(dialog);
                        }
                    }
                });
            }
            return dialog;
        }
    }

}
