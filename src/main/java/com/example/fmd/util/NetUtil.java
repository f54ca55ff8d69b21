/*
 * Answers whether a connected network exists and turns a request Throwable into a user message.
 * The message chain tests types in order and returns at the first match, ending in a general text.
 */
package com.example.fmd.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.example.fmd.AppContext;
import com.example.fmd.util.exception.ApiException;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Network state and the messages shown for failed requests.
 */
public class NetUtil {
    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(AppContext.getAppContext());
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both yield false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The server's own message for an error envelope, else a text for the kind of failure.
     */
    public static String analyzeNetworkError(Throwable e) {
        if (e instanceof ApiException) {
            // The envelope's message is passed through unchanged and may be null.
            return e.getMessage();
        } else if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        } else if (e instanceof HttpException) {
            // Includes the HTTP status, e.g. a 502 reply gives 服务器错误(502).
            return "服务器错误(" + ((HttpException) e).code() + ")";
        } else if (e instanceof JsonParseException) {
            return "数据解析错误";
        }
        // Reached for null and for any type not listed above.
        return "请求失败，请稍后重试";
    }
}
