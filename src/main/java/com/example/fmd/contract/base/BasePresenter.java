/*
 * Keeps a weak reference to its view and uses the request callbacks to end the loading or refresh
 * state. attachView stores the view. getView returns null before attach, after onDestroy, or once
 * the view has been collected, and the callbacks then do nothing. onSuccess and onError hide the
 * load page when mIsLoad is set, or else the refresh page when mIsRefresh is set, and onError also
 * passes the message to showMsg. onDestroy clears the reference and cancels the collected
 * subscriptions.
 */
package com.example.fmd.contract.base;

import com.example.fmd.net.callBack.RequestCallBack;

import java.lang.ref.WeakReference;

import rx.subscriptions.CompositeSubscription;

public class BasePresenter<V extends IView, E> implements RequestCallBack<E>,IPresenter<V> {
    private WeakReference<V> mViewRef;
    protected CompositeSubscription mCompositeSubscription;
    /**
     * 是否加载
     */
    protected boolean mIsLoad=true;
    /**
     * 是否刷新
     */
    protected boolean mIsRefresh;

    public BasePresenter() {
        super();
        mCompositeSubscription=new CompositeSubscription();
    }
    @Override
    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    public V getView() {
        if (mViewRef != null) {
            return mViewRef.get();
        }
        return null;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
        mCompositeSubscription.unsubscribe();
    }


    @Override
    public void beforeRequest() {
        getView();
    }

    @Override
    public void onSuccess(E data) {
        V view = getView();
        if (view != null) {
            if(mIsLoad){
                view.hideLoadPage();
            }else if(mIsRefresh){
                view.hideRefreshPage();
            }
        }
    }

    @Override
    public void onError(String msg) {
        V view = getView();
        if (view != null) {
            if(mIsLoad){
                view.hideLoadPage();
            }else if(mIsRefresh){
                view.hideRefreshPage();
            }
            view.showMsg(msg);
        }
    }
}
