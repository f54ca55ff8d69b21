package com.example.fmd.util;

import com.example.fmd.bean.BaseBean;

import rx.functions.Func1;

/**
 * Maps a response envelope to its result; the converter has already rejected error codes.
 */
public class ResultFilter<T> implements Func1<BaseBean<T>, T> {
    @Override
    public T call(BaseBean<T> bean) {
        return bean.result;
    }
}
