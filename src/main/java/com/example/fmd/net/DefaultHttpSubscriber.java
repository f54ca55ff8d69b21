/*
 * Bridges an RxJava Subscriber to a RequestCallBack. onStart calls beforeRequest, each item goes
 * to onSuccess, and errors are printed, then passed on as the message from
 * NetUtil.analyzeNetworkError. With a null callback every event is dropped, and completion is
 * ignored.
 */
package com.example.fmd.net;

import com.example.fmd.net.callBack.RequestCallBack;
import com.example.fmd.util.NetUtil;

import rx.Subscriber;

public class DefaultHttpSubscriber<T> extends Subscriber<T> {
    private final RequestCallBack<T> callBack;

    public DefaultHttpSubscriber(RequestCallBack<T> callBack) {
        this.callBack = callBack;
    }

    @Override public void onStart() {
        if (callBack != null) {
            callBack.beforeRequest();
        }
    }

    @Override public void onCompleted() {
    }

    @Override public void onError(Throwable e) {
        e.printStackTrace();
        if (callBack != null) {
            callBack.onError(NetUtil.analyzeNetworkError(e));
        }
    }

    @Override public void onNext(T t) {
        if (callBack != null) {
            callBack.onSuccess(t);
        }
    }
}
