/*
 * Reports the end of a camera broadcast through LiveInteractor.pushLiveEnd. The view is read from
 * getView() when the call starts, and that value gets pushLiveEndSuccess or the error string.
 */
package com.example.fmd.live.presenter;

import com.example.fmd.bean.BaseBean;
import com.example.fmd.contract.base.BasePresenter;
import com.example.fmd.live.contract.TCCameraAnchorContract;
import com.example.fmd.live.interactor.LiveInteractor;
import com.example.fmd.net.callBack.RequestCallBack;

public class TCCameraAnchorPresenter extends BasePresenter<TCCameraAnchorContract.View, BaseBean> implements TCCameraAnchorContract.Presenter {

    private LiveInteractor interactor = new LiveInteractor();

    @Override
    public void pushLiveEnd() {
        TCCameraAnchorContract.View view = getView();
        // No parameters are sent, and the untyped callback ignores the response body.
        // beforeRequest does nothing.
        interactor.pushLiveEnd(new RequestCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (view != null) {
                    view.pushLiveEndSuccess();
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.pushLiveEndError(error);

                }
            }

            @Override
            public void beforeRequest() {

            }
        });
    }
}
