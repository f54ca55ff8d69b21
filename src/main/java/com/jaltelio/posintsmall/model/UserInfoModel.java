/*
 * Holds the signed-in user's profile fields for reading only; signAllIntegral is the points total,
 * and it reads 0 when the parsed JSON has no value for it.
 */
package com.jaltelio.posintsmall.model;

/** The signed-in user, with the points total. */
public class UserInfoModel {
    private String id;
    private String nickname;
    private String headImgUrl;
    private String unionId;
    private int signAllIntegral;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getUnionId() {
        return unionId;
    }

    public int getSignAllIntegral() {
        return signAllIntegral;
    }
}
