/*
 * UserBean is a read-only holder of a user's token, profile fields, ids and signAllIntegral. It
 * has no setters and no constructor taking values, so only something that writes fields directly
 * can fill them. Each getter returns its field as stored: null, or 0, if the field was never set.
 */
package com.qd.custom_plugin;

/**
 * The user that the Dart login page hands over with "loginStateChanged" (parsed by BaseActivity2).
 */
public class UserBean {
    private String token;
    private String nickname;
    private String headImgUrl;
    private String mobile;
    private String id;
    private String unionId;
    private String kefuSegment;
    private int signAllIntegral;

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getId() {
        return id;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getKefuSegment() {
        return kefuSegment;
    }

    public int getSignAllIntegral() {
        return signAllIntegral;
    }
}
