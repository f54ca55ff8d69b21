package com.example.fmd.widget;

import android.content.Context;
import android.widget.Toast;

import com.example.fmd.AppContext;

/**
 * One toast for the whole app: a new message replaces the one still showing.
 */
public class ToastCustom {
    private static ToastCustom instance;
    private final Context context;
    private Toast toast;

    private ToastCustom(Context context) {
        this.context = context;
    }

    public static synchronized ToastCustom getInstance(Context context) {
        if (instance == null) {
            instance = new ToastCustom(context != null ? context.getApplicationContext() : AppContext.getAppContext());
        }
        return instance;
    }

    /**
     * Shows msg; durations above 2 s give the long toast.
     */
    public void show(String msg, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, msg, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }
}
