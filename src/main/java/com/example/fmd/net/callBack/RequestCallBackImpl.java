/*
 * Callback whose three methods do nothing, so a caller may override only the ones it needs.
 */
package com.example.fmd.net.callBack;

public class RequestCallBackImpl<T> implements RequestCallBack<T> {
    @Override
    public void beforeRequest() {

    }

    @Override
    public void onSuccess(T t) {

    }

    @Override
    public void onError(String e) {

    }
}
