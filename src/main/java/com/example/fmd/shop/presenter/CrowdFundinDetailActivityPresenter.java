/*
 * Fetches crowdfunding goods details for its view. The constructor creates one interactor. The
 * detail request passes the goods id to that interactor, and its callback sends either the parsed
 * bean or the error text back to the view.
 */
package com.example.fmd.shop.presenter;

import com.example.fmd.bean.BaseBean;
import com.example.fmd.contract.base.BasePresenter;
import com.example.fmd.net.callBack.RequestCallBack;
import com.example.fmd.shop.contract.CrowdFundinDetailActivityContract;
import com.example.fmd.shop.interactor.CrowdFundinDetailActivityInteractor;
import com.example.fmd.shop.model.CrowdFundinDetailBean;

public class CrowdFundinDetailActivityPresenter extends BasePresenter<CrowdFundinDetailActivityContract.View, BaseBean>
        implements CrowdFundinDetailActivityContract.Presenter {

    /**
     * Built in the constructor and reused for every detail request.
     */
    private CrowdFundinDetailActivityInteractor interactor;

    public CrowdFundinDetailActivityPresenter() {
        interactor = new CrowdFundinDetailActivityInteractor();

    }


    @Override
    public void eccrowdfundinDetail(String goodsId) {
        // The view is read once, when the request starts, so the callback reports to that view
        // instead of calling getView again later.
        final CrowdFundinDetailActivityContract.View view = getView();

        interactor.eccrowdfundinDetail(goodsId, new RequestCallBack<CrowdFundinDetailBean>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onSuccess(CrowdFundinDetailBean response) {
                // If no view was attached when the request started, the result is dropped and
                // nothing throws.
                if (view != null) {
                    view.getDetailSuccess(response);
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.getDetailError(error);
                }
            }
        });

    }


}
