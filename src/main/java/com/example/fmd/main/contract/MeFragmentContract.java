/*
 * MVP contract for the profile screen, with two argument-free requests, user info and order status
 * counts. Each is answered by a success callback carrying its model or an error callback with a
 * message.
 */
package com.example.fmd.main.contract;

import com.example.fmd.contract.base.IPresenter;
import com.example.fmd.contract.base.IView;
import com.example.fmd.main.model.UserInfoModel;
import com.example.fmd.shop.model.OrderNumberBean;

public interface MeFragmentContract {
  interface View extends IView {
    void getUserInfoSuccess(UserInfoModel userInfoModel);

    void getUserInfoError(String message);

    void statusCountsSuccess(OrderNumberBean orderNumberBean);

    void statusCountsError(String message);
  }

  interface Presenter extends IPresenter<View> {
    void getUserInfo();

    void statusCounts();

  }
}
