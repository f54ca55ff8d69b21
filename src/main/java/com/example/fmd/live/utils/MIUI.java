package com.example.fmd.live.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** Xiaomi's MIUI, which gates floating windows behind its own permission screen. */
public class MIUI {
    public static boolean rom() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Opens MIUI's permission editor for this app. */
    public static void req(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
