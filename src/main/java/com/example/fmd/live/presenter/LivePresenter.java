/*
 * Drives the live-broadcast setup screen through LiveInteractor: starting a push, submitting the
 * live details, and fetching a user signature. Each method reads the view from getView() when
 * called, sends its request with an anonymous RequestCallBack, and passes the typed result or the
 * error string to the matching LiveContract view method. The null check uses the view captured at
 * call time. beforeRequest does nothing in any of the three callbacks.
 */
package com.example.fmd.live.presenter;

import com.example.fmd.bean.BaseBean;
import com.example.fmd.contract.base.BasePresenter;
import com.example.fmd.live.contract.LiveContract;
import com.example.fmd.live.interactor.LiveInteractor;
import com.example.fmd.live.moudle.LiveInfoBean;
import com.example.fmd.net.callBack.RequestCallBack;

import java.util.HashMap;
import java.util.Map;

public class LivePresenter extends BasePresenter<LiveContract.View, BaseBean> implements LiveContract.Presenter {

    /**
     * Created with the presenter and reused by every request it makes.
     */
    private LiveInteractor interactor = new LiveInteractor();

    @Override
    public void pushLive() {
        LiveContract.View view = getView();
        // No arguments are sent. The String result goes to pushLiveSuccess unchanged.
        interactor.pushLive(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (view != null) {
                    view.pushLiveSuccess(data);
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.pushLiveError(error);
                }
            }

            @Override
            public void beforeRequest() {

            }
        });
    }

    @Override
    public void pushLiveInfo(String cover, String name, String notice, String noticeCategory,
                             String noticeCategoryId, String categorySn,Long noticeExpireTime) {
        LiveContract.View view = getView();
        // Seven keys are put. A HashMap keeps no order, so only the key names reach the
        // interactor's request. noticeExpireTime is a boxed Long and may be null, which HashMap
        // stores as a null value.
        Map params = new HashMap();
        params.put("cover", cover);
        params.put("name", name);
        params.put("notice", notice);
        params.put("categorySn", categorySn);
        params.put("noticeCategory", noticeCategory);
        params.put("noticeCategoryId", noticeCategoryId);
        params.put("noticeExpireTime", noticeExpireTime);
        // The response is typed as LiveInfoBean and handed whole to pushLiveInfoSuccess.
        interactor.pushLiveInfo(params, new RequestCallBack<LiveInfoBean>() {
            @Override
            public void onSuccess(LiveInfoBean data) {
                if (view != null) {
                    view.pushLiveInfoSuccess(data);
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.pushLiveInfoError(error);
                }
            }

            @Override
            public void beforeRequest() {

            }
        });
    }

    @Override
    public void getUsersig(String userId) {
        LiveContract.View view = getView();
        // Same call as LiveFragmentPresenter.getUsersig, but the result goes to this screen's view
        // methods.
        interactor.getUsersig(userId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (view != null) {
                    view.getUsersigSuccess(data);
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.getUsersigError(error);
                }
            }

            @Override
            public void beforeRequest() {

            }
        });
    }
}
