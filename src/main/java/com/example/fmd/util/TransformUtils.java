/*
 * Supplies a reusable Rx transformer that subscribes and unsubscribes on the io scheduler and
 * delivers emissions on the Android main thread.
 */
package com.example.fmd.util;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TransformUtils {
    public static <T> Observable.Transformer<T, T> defaultSchedulers() {
        return tObservable -> tObservable.unsubscribeOn(Schedulers.io()).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
