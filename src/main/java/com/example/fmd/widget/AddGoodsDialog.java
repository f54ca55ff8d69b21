/*
 * Builds, shows and wires a full-width dialog with an optional title, a goods code field and two
 * buttons. The builder stores a title and two listeners; create() inflates the layout, shows the
 * dialog, widens its window to the display, attaches the content and hooks the buttons to the
 * listeners. Neither button closes the dialog, so each listener receives it and must dismiss it
 * when done.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.fmd.R;

/**
 * Asks for a goods code. Built like ChangeFlvDiaog: instances come only from noIconBuilder.create(),
 * which shows the dialog; the right button hands the typed code to its listener.
 */
public class AddGoodsDialog extends Dialog {

    /**
     * The window animation is set here, before the builder shows the dialog.
     */
    private AddGoodsDialog(Context context) {
        super(context);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
    }

    public interface OnDialogClickListener {
        void onClick(AddGoodsDialog dialog);
    }

    public interface OnRightDialogClickListener {
        void onClick(AddGoodsDialog dialog, String goodsCode);
    }

    public static class noIconBuilder {
        private Context context;
        private String title;
        private OnDialogClickListener leftListener;
        private OnRightDialogClickListener rightListener;

        public noIconBuilder(Context context) {
            this.context = context;
        }

        public noIconBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public noIconBuilder setLeftButtonClickListener(OnDialogClickListener listener) {
            leftListener = listener;
            return this;
        }

        public noIconBuilder setRightButtonClickListener(OnRightDialogClickListener listener) {
            rightListener = listener;
            return this;
        }

        /**
         * The context must be an Activity. Returns null when that activity is finishing.
         */
        public AddGoodsDialog create() {
            final AddGoodsDialog dialog = new AddGoodsDialog(context);
            // Nothing is inflated or shown on the null path, so the dialog built above is just
            // dropped.
            if (((Activity) context).isFinishing()) {
                return null;
            }
            View layout = LayoutInflater.from(context).inflate(R.layout.add_goods_dialog, null);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Requested before show and before content is set, as window features must be.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
            // Sizing comes after show: the window width becomes the display width while height
            // stays as the layout gives.
            Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            p.width = d.getWidth();
            dialog.getWindow().setAttributes(p);
            dialog.getWindow().setContentView(layout);

            TextView txtTitle = layout.findViewById(R.id.tv_title);
            // A null or empty title hides the title view rather than leaving blank space.
            if (!TextUtils.isEmpty(title)) {
                txtTitle.setText(title);
            } else {
                txtTitle.setVisibility(View.GONE);
            }
            final EditText etGoodsCode = layout.findViewById(R.id.et_goods_code);
            Button btnLeft = layout.findViewById(R.id.left_button);
            // With no listener set, the button does nothing.
            btnLeft.setOnClickListener(v -> {
                if (leftListener != null) {
                    leftListener.onClick(dialog);
                }
            });
            Button btnRight = layout.findViewById(R.id.right_button);
            btnRight.setOnClickListener(v -> {
                if (rightListener != null) {
                    // The code is trimmed, e.g. "  A12 " reaches the listener as "A12"; an empty
                    // field gives "", never null.
                    rightListener.onClick(dialog, etGoodsCode.getText().toString().trim());
                }
            });
            return dialog;
        }
    }
}
