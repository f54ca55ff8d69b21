/*
 * Shows a short system toast with the given message in the given context.
 */
package com.qd.flutter_one_login;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * 系统原生 toast
     */
    public static void toastMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

}
