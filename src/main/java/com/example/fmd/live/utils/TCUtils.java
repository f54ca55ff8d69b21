package com.example.fmd.live.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** Helpers of the live screens. */
public class TCUtils {

    /** The text cut to maxLen characters, with "..." when cut. */
    public static String getLimitString(String source, int maxLen) {
        if (source == null || source.length() <= maxLen) {
            return source;
        }
        return source.substring(0, maxLen) + "...";
    }

    /** Loads url as a circle into view; defResId shows while loading and on error. */
    public static void showPicWithUrl(Context context, ImageView view, String url, int defResId) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(defResId).error(defResId).transform(new TCGlideCircleTransform(context)))
                .into(view);
    }

    /** Tells the user that the account logged in elsewhere; OK closes the screen. */
    public static void showKickOut(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("您的帐号已在其他地方登录")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                })
                .show();
    }

    /** The centre square of src as a circle; radius 0 means the largest that fits. */
    public static Bitmap createCircleImage(Bitmap src, int radius) {
        int size = Math.min(src.getWidth(), src.getHeight());
        int r = radius > 0 ? Math.min(radius, size / 2) : size / 2;
        Bitmap out = Bitmap.createBitmap(2 * r, 2 * r, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setTranslate(r - src.getWidth() / 2f, r - src.getHeight() / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        new Canvas(out).drawCircle(r, r, r, paint);
        return out;
    }
}
