/*
 * Holds app-wide mutable login and notice flags, the preference key names read and written through
 * SpUtil, and the JSON media type for request bodies.
 */
package com.jaltelio.posintsmall.util;

import okhttp3.MediaType;

public class PosintsMallConstants {

    /**
     * 是否显示公告
     */
    public static boolean isShowNotice = false;

    /**
     * 是否登录
     */
    public static  boolean isLogin = false;

    /**
     * UTF-8 JSON content type for OkHttp request bodies.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static final String USER_ID = "user_id";//用户id
    public static final String USER_TOKEN = "Token";//用户凭证
    public static final String USER_PHONE = "telephone";//手机号码
    public static final String USER_NICKNAME = "nickname";//用户昵称
    public static final String USER_AVATAR = "avatar";//用户头像
    public static final String USER_FACEFLAG = "faceFlag";
    public static final String ALL_INTEGRAL = "AllIntegral"; //总积分
    public static final String NOTICE = "Notice"; //公告
    public static final String UNION_ID = "unionId";
}
