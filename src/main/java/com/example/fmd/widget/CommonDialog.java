/*
 * Provides two builders for a standard confirm dialog: one for a layout with a status image and
 * one for a layout without it. Each builder gathers the title, message, mode, button texts and
 * listeners through chained setters. create() then shows the dialog, replaces its window content
 * with a layout and fills the views. In SINGLE mode one button with its own listener is shown and
 * the two-button row is hidden; any other mode shows left and right buttons with separate
 * listeners. No click handler dismisses the dialog, so each listener decides whether to close it.
 */
package com.example.fmd.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.fmd.R;

public class CommonDialog extends AlertDialog {
    /**
     * Values for the builders' mode field. create() tests only for SINGLE, so every other value,
     * not just DOUBLE, gives the two-button layout.
     */
    public static final int SINGLE = 0;
    public static final int DOUBLE = 1;

    /**
     * Values for iconBuilder.imageType, kept apart from mode even though both use 0 and 1; only
     * WARNING changes the image.
     */
    public static final int RIGHT = 0;
    public static final int WARNING = 1;

    /**
     * Receives the dialog so the caller can dismiss it after a click.
     */
    public interface OnDialogClickListener {
        void onClick(CommonDialog dialog);
    }


    /**
     * Builder for the layout with an image; the defaults are two buttons and the RIGHT image type.
     */
    public static class iconBuilder {

        private int mode = DOUBLE;


        /**
         * RIGHT keeps the image the layout defines, and WARNING swaps in the warning drawable
         * inside create().
         */
        private int imageType = RIGHT;

        public iconBuilder imageType(int imageType) {
            this.imageType = imageType;
            return this;
        }

        public iconBuilder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        //标题
        private String title;

        public iconBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        //对话框内容
        private String message;

        public iconBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        //单按钮
        private String buttonText;
        private OnDialogClickListener listener;

        public iconBuilder setButtonClickListener(OnDialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        public iconBuilder setSingleButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        //左边按钮的监听事件
        private OnDialogClickListener leftListener;

        public iconBuilder setLeftButtonClickListener(OnDialogClickListener listener) {
            leftListener = listener;
            return this;
        }


        //右边按钮的监听事件
        private OnDialogClickListener rightListener;

        public iconBuilder setRightButtonClickListener(OnDialogClickListener listener) {
            rightListener = listener;
            return this;
        }


        /**
         * Used to construct the dialog. This builder never casts it, so any Context is accepted,
         * whereas noIconBuilder needs an Activity.
         */
        private Context context;

        public iconBuilder(Context context) {
            this.context = context;
        }

        //左边按钮的类容
        private String leftText;

        public iconBuilder setLeftButtonText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        //右边按钮的类容
        private String rightText;

        public iconBuilder setRightButtonText(String rightText) {
            this.rightText = rightText;
            return this;
        }


        /**
         * Unlike noIconBuilder.create(), this does not check whether an Activity is finishing and
         * never returns null. The dialog is already showing when it is returned.
         */
        public CommonDialog create() {
            final CommonDialog dialog = new CommonDialog(context);
            // AlertDialog installs its own content when it is first shown, so show() must run
            // before setContentView(). Otherwise that built-in content would replace the custom
            // layout.
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.common_icon_dialog);
            // Any imageType other than WARNING leaves the layout's own image in place.
            if (WARNING == imageType) {
                ImageView imageView = window.findViewById(R.id.image);
                imageView.setImageResource(R.drawable.warning);
            }

            // A null title leaves the layout's default text. An empty string is set as empty text,
            // and the view's visibility is not changed here, unlike in noIconBuilder.
            if (title != null) {
                TextView txt_title = window.findViewById(R.id.title);
                txt_title.setText(title);
            }
            // The message view is made visible only when a message is given; otherwise it keeps
            // the visibility set in the layout.
            if (message != null) {
                TextView txt_msg = window.findViewById(R.id.message);
                txt_msg.setVisibility(View.VISIBLE);
                txt_msg.setText(message);
            }

            // Exactly one of the two button areas is hidden: SINGLE hides the double_button row,
            // and every other mode hides single_button.
            if (mode == SINGLE) {
                window.findViewById(R.id.double_button).setVisibility(View.GONE);
                Button btn_single = window.findViewById(R.id.single_button);
                if (buttonText != null) {
                    btn_single.setText(buttonText);
                }
                // A null listener makes the button a no-op, and the dialog stays open.
                btn_single.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(dialog);
                        }
                    }
                });
            } else {
                window.findViewById(R.id.single_button).setVisibility(View.GONE);
                Button btn_left = window.findViewById(R.id.left_button);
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

                Button btn_right = window.findViewById(R.id.right_button);
                if (rightText != null) {
                    btn_right.setText(rightText);
                }
                btn_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rightListener != null) {
                            rightListener.onClick(dialog);
                        }
                    }
                });
            }
            return dialog;
        }
    }


    /**
     * Builder for the layout without an image. It follows the same mode and button rules as
     * iconBuilder, but hides the title when it is empty and needs an Activity context.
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
        private OnDialogClickListener rightListener;

        public noIconBuilder setRightButtonClickListener(OnDialogClickListener listener) {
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
         * Returns null without showing anything when the Activity is finishing; the dialog object
         * is built first but shown only after this check passes. A non-Activity context makes the
         * cast throw ClassCastException.
         */
        public CommonDialog create() {
            final CommonDialog dialog = new CommonDialog(context);
            if (((Activity) context).isFinishing()) {
                return null;
            }
            // show() comes before setContentView() for the same reason as in iconBuilder:
            // AlertDialog installs its own content on first show.
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.common_no_icon_dialog);
            // Looked up unconditionally because both branches below change its visibility.
            TextView tv_title = window.findViewById(R.id.tv_title);

            if (message != null) {
                TextView txt_msg = window.findViewById(R.id.message);
                txt_msg.setVisibility(View.VISIBLE);
                txt_msg.setText(message);
            }

            // A null or empty title sets GONE so the view takes no space; otherwise the view is
            // made visible with the text.
            if (!TextUtils.isEmpty(title)) {
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(title);
            } else {
                tv_title.setVisibility(View.GONE);
            }

            // SINGLE hides the two-button row and wires only the single button; every other mode
            // hides the single button and wires left and right.
            if (mode == SINGLE) {
                window.findViewById(R.id.double_button).setVisibility(View.GONE);
                Button btn_single = window.findViewById(R.id.single_button);
                if (buttonText != null) {
                    btn_single.setText(buttonText);
                }
                btn_single.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(dialog);
                        }
                    }
                });
            } else {
                window.findViewById(R.id.single_button).setVisibility(View.GONE);
                Button btn_left = window.findViewById(R.id.left_button);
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

                Button btn_right = window.findViewById(R.id.right_button);
                if (rightText != null) {
                    btn_right.setText(rightText);
                }
                btn_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rightListener != null) {
                            rightListener.onClick(dialog);
                        }
                    }
                });
            }
            return dialog;
        }
    }

    /**
     * All constructors are private, so instances come only from the two builders' create()
     * methods.
     */
    private CommonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private CommonDialog(Context context, int theme) {
        super(context, theme);
    }

    private CommonDialog(Context context) {
        super(context);
    }
}
