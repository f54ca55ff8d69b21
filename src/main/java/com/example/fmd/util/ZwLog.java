/*
 * Sends debug messages to Android's Log.d under the caller's tag.
 */
package com.example.fmd.util;

import android.util.Log;

/**
 * Debug log helper.
 */
public class ZwLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
