/*
 * Plain data holder for the signed-in user's id, nickname, avatar URL, mobile number and user
 * type. The strings stay null and userType stays 0 until set.
 */
package com.example.fmd.main.model;

/**
 * The signed-in user (result of getUserInfo). userType 1 may not push live.
 */
public class UserInfoModel {
    private String id;
    private String nickname;
    private String headImgUrl;
    private String mobile;
    /**
     * An int, so a value never set reads as 0, not as 1.
     */
    private int userType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
