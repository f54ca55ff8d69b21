package com.geetest.common.support;

import android.content.Context;
import android.os.Process;

/** Plain stand-in of the OneLogin sign-in service SDK (a sign-in service is not rebuilt here). */
public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
