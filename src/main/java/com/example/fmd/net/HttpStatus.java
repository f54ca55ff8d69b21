/*
 * Maps the status fields found in every response body and classifies the code. A code of 200 or 0
 * passes isStatusNormal, and 1005, 1006, 1014 or 1015 passes isTokenInvalid. The success flag is
 * read but is not used by either check.
 */
package com.example.fmd.net;

import com.google.gson.annotations.SerializedName;

/**
 * http网络请求的基本结构
 */
public class HttpStatus {
    //code
    @SerializedName("code") public int code;
    @SerializedName("message") public String message;
    @SerializedName("success") public boolean success;

    /**
     * 网络请求错误码
     */
    public interface STATUS_CODE {
        /** 请求成功 */
        int CODE_SUCCESS = 200;
        int CODE_SUCCESS2 = 0;

        /** token过期 */
        int CODE_TOKEN_INVALID = 1006;

        int CODE_USER_BLACK = 1014;
        int OPERATION_REQUIRES_LOGIN = 1015;
        int CODE_BAD_TOKEN = 1005;
    }

    /**
     * 网络请求是否成功
     *
     * @return true为成功，false为失败
     */
    public boolean isStatusNormal() {

        return code == STATUS_CODE.CODE_SUCCESS || code == STATUS_CODE.CODE_SUCCESS2;
    }

    /**
     * A code can fail isStatusNormal without matching here; the converter then throws ApiException
     * without posting the event.
     */
    public boolean isTokenInvalid() {
        return code == STATUS_CODE.CODE_TOKEN_INVALID || code == STATUS_CODE.CODE_BAD_TOKEN ||
                code == STATUS_CODE.CODE_USER_BLACK || code == STATUS_CODE.OPERATION_REQUIRES_LOGIN;
    }
}
