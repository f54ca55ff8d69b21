/*
 * Builds a full-width dialog that shows a web page in a ProgressWebView, with a title and left and
 * right buttons whose listeners the builder collects. create() inflates the layout, shows and
 * sizes the dialog, and configures the web view with the two inner clients. It then loads a fixed
 * page whose type query parameter is URL-encoded. The inner clients are non-static, so they are
 * created through the dialog instance. The chrome client takes over file-chooser requests, and the
 * view client keeps navigation in the same web view. The buttons only pass the dialog to the
 * listeners and never dismiss it.
 */
package com.example.fmd.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import android.widget.TextView;

import com.example.fmd.R;
import com.example.fmd.h5.BaseWebChromeClient;
import com.example.fmd.h5.BaseWebClient;
import com.example.fmd.h5.ProgressWebView;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FirstDialog extends Dialog {

    /**
     * Endless one-second linear spin around the view's center, created for each instance in
     * init().
     */
    private RotateAnimation mAnim;

    private FirstDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    /**
     * Private constructors leave create() as the only way to get an instance; init() runs right
     * after the platform constructor, once the window exists.
     */
    private FirstDialog(Context context) {
        super(context);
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

    public interface OnDialogClickListener {
        void onClick(FirstDialog dialog);
    }

    public static final int DOUBLE = 1;


    /**
     * Collects settings through chained setters; nothing reaches the views until create() runs.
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
         * Returns null when the Activity is already finishing, and it needs an Activity context
         * for the casts. The returned dialog is already showing.
         */
        public FirstDialog create() {
            final FirstDialog dialog = new FirstDialog(context);
            if (((Activity) context).isFinishing()) {
                return null;
            }
            View layout = LayoutInflater.from(context).inflate(R.layout.first_dialog, null);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Window features must be requested before any content is added; otherwise the
            // platform throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
            Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            // Set after show() so it replaces the theme's width with the full display width,
            // e.g. 1080 px stays 1080.
            p.width = d.getWidth();
            dialog.getWindow().setAttributes(p);
            dialog.getWindow().setContentView(layout);


            TextView txt_title = layout.findViewById(R.id.tv_title);
            ProgressWebView webView = layout.findViewById(R.id.webView);

            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.setScrollContainer(true);
            // dialog.new is required because both clients are inner classes tied to a dialog
            // instance, while this builder is static.
            webView.setWebViewClient(dialog.new EmptyViewClient(webView));
            webView.setWebChromeClient(dialog.new EmptyWebChromeViewClient(webView));
            WebSettings settings = webView.getSettings();
            // 设置支持JavaScript
            settings.setJavaScriptEnabled(true);
            //禁止保存密码和表单数据
            settings.setSavePassword(false);
            settings.setSaveFormData(false);
            // SINGLE_COLUMN lays content out in one column no wider than the view.
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            //在 UA 末尾追加应用标识
            String ua = webView.getSettings().getUserAgentString();
            // The suffix is appended directly with no separating space.
            settings.setUserAgentString(ua.concat("zhiwang"));
            // encode() turns the Chinese type value into percent-encoded UTF-8 bytes. The checked
            // exception cannot occur for utf-8, which every Java platform supports, so the catch
            // only logs.
            try {
                webView.loadUrl("https://m.app.example/article?type=" + URLEncoder.encode("用户协议", "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // A null or empty title sets GONE so the view takes no space; otherwise the view is
            // made visible with the text.
            if (!TextUtils.isEmpty(title)) {
                txt_title.setVisibility(View.VISIBLE);
                txt_title.setText(title);
            } else {
                txt_title.setVisibility(View.GONE);
            }


            // Looked up as a TextView, so the layout may use a TextView or any subclass of it for
            // this control.
            TextView btn_left = layout.findViewById(R.id.left_button);
            if (leftText != null) {
                btn_left.setText(leftText);
            }
            // A null left listener makes the tap a no-op, and the dialog stays open.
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

            // A null right listener makes the tap a no-op. Unlike in ChangeFlvDiaog, only the
            // dialog is passed.
            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rightListener != null) {
                        rightListener.onClick(dialog);
                    }
                }
            });
            return dialog;
        }
    }

    //点击文件选择做拦截
    public class EmptyWebChromeViewClient extends BaseWebChromeClient {

        public EmptyWebChromeViewClient(ProgressWebView progressWebView) {
            super(progressWebView);
        }

        public void openFileChooser(ValueCallback<Uri> filePathCallback) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
        }

        public void openFileChooser(ValueCallback uploadFile, String acceptType) {
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
        }

        /**
         * Returning true claims the request, so the web view shows no file chooser of its own.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            return true;
        }

    }

    public class EmptyViewClient extends BaseWebClient {

        public EmptyViewClient(ProgressWebView progressWebView) {
            super(progressWebView);
        }

        /**
         * Loads each requested URL into the same web view, so link taps stay inside the dialog.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            webView.loadUrl(url);
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }
    }

    /**
     * Right-button callback that receives only the dialog; the listener decides whether to dismiss
     * it.
     */
    public interface OnRightDialogClickListener {
        void onClick(FirstDialog dialog);
    }
}
