/*
 * Thin static wrappers over a private SharedPreferences file for boolean flags.
 */
package com.example.fmd.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to a named preferences file; missing booleans read false.
 */
public class SharePreferenceUtils {
    public static SharedPreferences newInstance(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(SharedPreferences sp, String key) {
        return sp.getBoolean(key, false);
    }

    public static void putBoolean(SharedPreferences sp, String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        sp.edit().putBoolean(key, value).apply();
    }
}
