package com.jaltelio.posintsmall;

import android.content.Context;

import com.jaltelio.posintsmall.util.PosintsMallConstants;

/**
 * The points mall's login state, set by the app on start, login and logout.
 */
public class PosintSmallConfig {
    private static String token = "";

    public static void init(Context appContext, String userToken) {
        token = userToken == null ? "" : userToken;
    }

    public static void setToken(String userToken) {
        token = userToken == null ? "" : userToken;
    }

    public static void setIsLogin(boolean isLogin) {
        PosintsMallConstants.isLogin = isLogin;
    }
}
