package com.geetest.onelogin.listener;

import android.app.Activity;

import org.json.JSONObject;

/** Plain stand-in of the OneLogin sign-in service SDK: the listener of a token request. */
public abstract class AbstractOneLoginListener {
    public abstract void onResult(JSONObject jsonObject);

    public void onPrivacyClick(String name, String url) {
    }

    public void onLoginButtonClick() {
    }

    public void onLoginLoading() {
    }

    public void onAuthActivityCreate(Activity activity) {
    }

    public boolean onRequestOtherVerify() {
        return false;
    }

    public void onAuthWebActivityCreate(Activity activity) {
    }

    public void onPrivacyCheckBoxClick(boolean isChecked) {
    }
}
