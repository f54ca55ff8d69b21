package com.jaltelio.posintsmall.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * One toast for the whole app: a new message replaces the one still showing.
 */
public class ToastCustom {

    private static ToastCustom instance;
    private final Context context;
    private Toast toast;

    private ToastCustom(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ToastCustom getInstance(Context context) {
        if (instance == null) {
            instance = new ToastCustom(context);
        }
        return instance;
    }

    /** Shows msg; durations of 2 s or more show long. */
    public void show(String msg, int durationMs) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, msg, durationMs >= 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }
}
