/*
 * Fetches the user information and the per-status order counts for the Me tab and forwards each
 * result to the view. getUserInfo and statusCounts are independent: each starts its own request on
 * the one interactor built in the constructor, and either may be called first or more than once.
 * Each reads the view once when called, and a view that was null then receives neither the result
 * nor the error.
 */
package com.example.fmd.main.presenter;

import com.example.fmd.bean.BaseBean;
import com.example.fmd.contract.base.BasePresenter;
import com.example.fmd.main.contract.MeFragmentContract;
import com.example.fmd.main.interactor.HomePageFragmentInteractor;
import com.example.fmd.main.model.UserInfoModel;
import com.example.fmd.net.callBack.RequestCallBack;
import com.example.fmd.shop.model.OrderNumberBean;

/**
 * 我的：用户信息和各状态订单数
 */
public class MeFragmentPresenter extends BasePresenter<MeFragmentContract.View, BaseBean>
        implements MeFragmentContract.Presenter {

    private HomePageFragmentInteractor interactor;

    public MeFragmentPresenter() {
        interactor = new HomePageFragmentInteractor();
    }

    @Override
    public void getUserInfo() {
        final MeFragmentContract.View view = getView();
        // Success and failure go to different view methods, so the view can fill its header or
        // show the message without inspecting the payload.
        interactor.getUserInfo(new RequestCallBack<UserInfoModel>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onSuccess(UserInfoModel response) {
                if (view != null) {
                    view.getUserInfoSuccess(response);
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.getUserInfoError(error);
                }
            }
        });
    }

    @Override
    public void statusCounts() {
        final MeFragmentContract.View view = getView();
        // The counts arrive as one OrderNumberBean, and spreading them over the status entries is
        // left to the view.
        interactor.statusCounts(new RequestCallBack<OrderNumberBean>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onSuccess(OrderNumberBean response) {
                if (view != null) {
                    view.statusCountsSuccess(response);
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.statusCountsError(error);
                }
            }
        });
    }
}
