/*
 * Carries the login-state string from the Flutter channel to EventBus subscribers.
 */
package com.qd.custom_plugin;

public class UserInfoEvent {
    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    String userInfo;

    public UserInfoEvent(String userInfo){
        this.userInfo = userInfo;
    }
}
