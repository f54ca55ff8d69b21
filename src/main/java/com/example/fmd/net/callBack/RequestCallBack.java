package com.example.fmd.net.callBack;

/**
 * Retrofit请求回调
 */

public interface RequestCallBack<T> {

    /**
     * 请求之前回调
     */
    void beforeRequest();

    /**
     * 成功
     * @param t 传输数据
     */
    void onSuccess(T t);

    /**
     * 请求失败
     * @param e 错误信息
     */
    void onError(String e);
}
