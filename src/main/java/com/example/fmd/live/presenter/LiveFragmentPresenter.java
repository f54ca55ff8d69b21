/*
 * Connects the live-list screen to LiveInteractor for four requests: the general live list, the
 * recommended list, a user signature for a user id, and a temporary signature for a device id.
 * Each method reads the view from getView() at call time and hands its arguments and an anonymous
 * RequestCallBack to the interactor. The callback forwards the result or the error string to the
 * matching view method if a view was present at the start. No method keeps state between calls.
 */
package com.example.fmd.live.presenter;

import com.example.fmd.bean.BaseBean;
import com.example.fmd.contract.base.BasePresenter;
import com.example.fmd.live.contract.LiveFragmentContract;
import com.example.fmd.live.interactor.LiveInteractor;
import com.example.fmd.live.moudle.LiveList;
import com.example.fmd.net.callBack.RequestCallBack;

public class LiveFragmentPresenter extends BasePresenter<LiveFragmentContract.View, BaseBean> implements LiveFragmentContract.Presenter {
    /**
     * Shared by all four requests for the life of the presenter.
     */
    private LiveInteractor interactor = new LiveInteractor();

    @Override
    public void liveList(int pageNo, int pageSize) {
        // The captured value is what the callback checks later. A view that detaches after this
        // point still receives the result through this reference.
        LiveFragmentContract.View view = getView();
        // pageNo and pageSize pass through with no range checks. The returned LiveList carries its
        // own current, size and pages for the view to read.
        interactor.liveList(pageNo, pageSize, new RequestCallBack<LiveList>() {
            @Override
            public void onSuccess(LiveList data) {
                if (view != null) {
                    view.liveListSuccess(data);
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.liveListError(error);
                }
            }

            @Override
            public void beforeRequest() {

            }
        });
    }

    @Override
    public void getUsersig(String userId) {
        LiveFragmentContract.View view = getView();
        // The signature arrives as a plain String and is passed on unchanged.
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

    @Override
    public void getTempUsersig(String deviceId) {
        LiveFragmentContract.View view = getView();
        // Same flow as getUsersig, but keyed by a device id and reported through the
        // getTempUsersig view methods.
        interactor.getTempUsersig(deviceId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (view != null) {
                    view.getTempUsersigSuccess(data);
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.getTempUsersigError(error);
                }
            }

            @Override
            public void beforeRequest() {

            }
        });
    }

    @Override
    public void liveListRecommend(int pageNo, int pageSize) {
        LiveFragmentContract.View view = getView();
        interactor.liveListRecommend(pageNo, pageSize, new RequestCallBack<LiveList>() {
            @Override
            public void onSuccess(LiveList data) {
                if (view != null) {
                    // Only this success path hands pageNo back, so the view can tell which
                    // requested page the records belong to. Each callback keeps the pageNo of its
                    // own call, even if later calls ask for other pages.
                    view.liveListRecommendSuccess(data,pageNo);
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.liveListRecommendError(error);
                }
            }

            @Override
            public void beforeRequest() {

            }
        });
    }
}
