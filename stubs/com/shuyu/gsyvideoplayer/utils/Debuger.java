// Stand-in for GSYVideoPlayer's debug logger (library not served): writes to logcat.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    private static final String TAG = "GSYVideoPlayer";

    public static void printfError(String text) {
        Log.e(TAG, text);
    }

    public static void printfLog(String text) {
        Log.i(TAG, text);
    }
}
