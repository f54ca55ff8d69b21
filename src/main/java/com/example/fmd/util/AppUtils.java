package com.example.fmd.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.example.fmd.widget.ToastCustom;

/**
 * Screen size, network check and opening web pages.
 */
public class AppUtils {
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * False, with a toast, when there is no network.
     */
    public static boolean networkFilter(Context context) {
        boolean available = NetUtil.isNetworkAvailable(context);
        if (!available) {
            ToastCustom.getInstance(context).show("网络不可用，请检查网络设置", 3000);
        }
        return available;
    }

    /**
     * Opens an H5 page (help, feedback, banner links) in the browser; title and tag name the page
     * for the caller's statistics only.
     */
    public static void openUrl(Context context, String title, String url, String tag) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastCustom.getInstance(context).show("无法打开链接", 3000);
        }
    }
}
