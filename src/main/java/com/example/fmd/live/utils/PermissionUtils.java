/*
 * Asks AppOpsManager, through reflection, whether the floating-window op is allowed for this
 * package and the uid from Binder.getCallingUid(). Only MODE_ALLOWED counts as granted.
 */
package com.example.fmd.live.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;

import java.lang.reflect.Method;

/** Floating-window permission before Android M: app op 24 (SYSTEM_ALERT_WINDOW). */
public class PermissionUtils {
    private static final int OP_SYSTEM_ALERT_WINDOW = 24;

    public static boolean hasPermission(Context context) {
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method checkOp = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
            return (int) checkOp.invoke(manager, OP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(), context.getPackageName())
                    == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            // Any failure means the permission is not granted, such as the method not being found
            // or the invoke throwing.
            return false;
        }
    }
}
