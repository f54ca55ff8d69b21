/*
 * Shows a bottom popup whose two entries send a web page message to WeChat chat or timeline and
 * whose cancel entry closes it. setShareParam stores title, description and link; they are read
 * only when an entry is tapped, so they must be set before that tap. Each share builds the message
 * with an app icon thumbnail, sends it, calls the optional listener and then dismisses.
 */
package com.example.fmd.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.example.fmd.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Bottom popup that shares a web page to WeChat friends or moments.
 */
public class SharePopupWindow extends PopupWindow {
    public interface OnShareClickListener {
        void onShare();
    }

    private final Activity activity;
    private final View anchor;
    private OnShareClickListener listener;
    private String title;
    private String content;
    private String webpageUrl;

    public SharePopupWindow(Activity activity, View anchor) {
        // Focusable popup spanning the screen width, with height taken from the layout.
        super(LayoutInflater.from(activity).inflate(R.layout.share_popup_window, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.anchor = anchor;
        // A background together with outside touch lets a tap outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        View view = getContentView();
        view.findViewById(R.id.ll_wx).setOnClickListener(v -> share(SendMessageToWX.Req.WXSceneSession));
        view.findViewById(R.id.ll_pyq).setOnClickListener(v -> share(SendMessageToWX.Req.WXSceneTimeline));
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * musicUrl and imgUrl are accepted for the callers' parameter order; the thumbnail is the app
     * icon.
     */
    public void setShareParam(String title, String content, String musicUrl, String imgUrl, String webpageUrl) {
        this.title = title;
        this.content = content;
        this.webpageUrl = webpageUrl;
    }

    public void setListener(OnShareClickListener listener) {
        this.listener = listener;
    }

    public void showAtLocation() {
        // Placed at the bottom of the anchor view's window, with no offset.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private void share(int scene) {
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = webpageUrl;
        WXMediaMessage message = new WXMediaMessage(webPage);
        message.title = title;
        message.description = content;
        message.thumbData = thumb();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes each request's transaction text distinct.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        // A new API object is made for every share.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", false);
        api.sendReq(req);
        // The listener runs right after the request is handed off; the boolean sendReq returns is
        // ignored.
        if (listener != null) {
            listener.onShare();
        }
        dismiss();
    }

    private byte[] thumb() {
        Drawable icon = activity.getApplicationInfo().loadIcon(activity.getPackageManager());
        // A fixed 150x150 canvas; the icon is scaled to fill it whatever its own size.
        Bitmap bitmap = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, 150, 150);
        icon.draw(canvas);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Recycled after compress has written the bytes, as the bitmap is not used again.
        bitmap.recycle();
        return out.toByteArray();
    }
}
