package com.geetest.onelogin;

import android.content.Context;

import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain stand-in of the OneLogin sign-in service SDK (a sign-in service is not rebuilt here): it
 * never gets a token; every token request answers its listener with a failure.
 */
public class OneLoginHelper {
    private static final OneLoginHelper INSTANCE = new OneLoginHelper();

    public static OneLoginHelper with() {
        return INSTANCE;
    }

    public OneLoginHelper setLogEnable(boolean enable) {
        return this;
    }

    public OneLoginHelper init(Context context, String appId) {
        return this;
    }

    public void register(String phone, int timeout) {
    }

    public void requestToken(OneLoginThemeConfig config, AbstractOneLoginListener listener) {
        JSONObject failure = new JSONObject();
        try {
            failure.put("status", 500);
            failure.put("errorCode", "unavailable");
            failure.put("msg", "one-tap sign-in is not available in this build");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onResult(failure);
    }

    public void dismissAuthActivity() {
    }
}
