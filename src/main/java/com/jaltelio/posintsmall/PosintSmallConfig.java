package com.jaltelio.posintsmall;

import android.content.Context;

import com.jaltelio.posintsmall.util.PosintsMallConstants;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

/**
 * The points mall's login state, set by the app on start, login and logout.
 */
public class PosintSmallConfig {
    private static String token = "";

    public static void init(Context appContext, String userToken) {
        token = userToken == null ? "" : userToken;
        commonHeader();
    }

    public static void setToken(String userToken) {
        token = userToken == null ? "" : userToken;
        commonHeader();
    }

    /** Every mall request sends the token as the common header X-Access-Token. */
    private static void commonHeader() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("X-Access-Token", token);
        OkGo.getInstance().addCommonHeaders(headers);
    }

    public static void setIsLogin(boolean isLogin) {
        PosintsMallConstants.isLogin = isLogin;
    }
}
