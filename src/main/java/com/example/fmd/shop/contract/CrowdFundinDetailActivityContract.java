/*
 * Pairs the crowdfunding detail view with its presenter. The view declares getDetailSuccess and
 * getDetailError as the two outcomes of the presenter's eccrowdfundinDetail(id) request.
 */
package com.example.fmd.shop.contract;

import com.example.fmd.contract.base.IPresenter;
import com.example.fmd.contract.base.IView;
import com.example.fmd.shop.model.CrowdFundinDetailBean;

/**
 * 众筹详情 详情
 **/
public class CrowdFundinDetailActivityContract {

    public interface View extends IView {
        /**
         * 获取详情数据成功
         *
         * @param crowdFundinDetailBean
         */
        void getDetailSuccess(CrowdFundinDetailBean crowdFundinDetailBean);

        /**
         * 获取详情数据失败
         *
         * @param error
         */
        void getDetailError(String error);

    }

    /**
     * The presenter is bound to this View type through IPresenter's generic parameter.
     */
    public interface Presenter extends IPresenter<View> {
        /**
         * 获取众筹详情
         */
        void eccrowdfundinDetail(String id);

    }
}
