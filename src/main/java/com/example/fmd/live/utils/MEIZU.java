package com.example.fmd.live.utils;

import android.os.Build;

/** Meizu's Flyme system, whose overlay-permission screen takes no package URI. */
public class MEIZU {
    public static boolean isMeizuFlymeOS() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }
}
