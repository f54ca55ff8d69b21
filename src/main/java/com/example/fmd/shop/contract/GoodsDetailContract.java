/*
 * Declares the goods detail screen's view and presenter. Each Presenter request has a matching
 * Success/Error pair on View: getDetail, getGoodsOtherDetail, haggleLaunch, haggleSuccessUser and
 * haggleDetail use their own names. groupOrderCurrentByGoods reports through
 * groupOrderCurrentSuccess/Error, and addordelete reports through addordeleteSuccess and
 * addordeleteSuccessError. The presenter takes plain String ids, while
 * GoodsDetailActivityInteractor takes a Map for haggleLaunch and addordelete.
 */
package com.example.fmd.shop.contract;

import com.example.fmd.contract.base.IPresenter;
import com.example.fmd.contract.base.IView;
import com.example.fmd.shop.model.AddOrDeleteBean;
import com.example.fmd.shop.model.GoodsDetailBean;
import com.example.fmd.shop.model.GoodsOtherDetailBean;
import com.example.fmd.shop.model.GroupCurrentBean;
import com.example.fmd.shop.model.HaggleDetailBean;
import com.example.fmd.shop.model.HaggleLaunchBean;
import com.example.fmd.shop.model.HaggleSuccessUserBean;

/**
 * 商品详情 详情
 **/
public class GoodsDetailContract {

    public interface View extends IView {
        /**
         * 获取详情数据成功
         *
         * @param goodsDetailBean
         */
        void getDetailSuccess(GoodsDetailBean goodsDetailBean);

        /**
         * 获取详情数据失败
         *
         * @param error
         */
        void getDetailError(String error);

        /**
         * Outcome of getGoodsOtherDetail(id).
         */
        void getGoodsOtherDetailSuccess(GoodsOtherDetailBean goodsOtherDetailBean);

        void getGoodsOtherDetailError(String error);


        /**
         * Outcome of haggleLaunch(goodsId).
         */
        void haggleLaunchSuccess(HaggleLaunchBean haggleLaunchBean);

        void haggleLaunchError(String error);

        void haggleSuccessUserSuccess(HaggleSuccessUserBean haggleSuccessUserBean);

        void haggleSuccessUserError(String error);

        //查询用户使用拼团的拼团数据
        void groupOrderCurrentSuccess(GroupCurrentBean groupCurrentBean);

        void groupOrderCurrentError(String error);

        //添加、删除足迹
        void addordeleteSuccess(AddOrDeleteBean addOrDeleteBean);

        /**
         * Despite its name, this is the error half of the addordelete pair.
         */
        void addordeleteSuccessError(String error);

        void haggleDetailSuccess(HaggleDetailBean haggleDetailBean);

        void haggleDetailError(String error);
    }

    public interface Presenter extends IPresenter<View> {
        /**
         * 获取商品详情
         */
        void getDetail(String id);

        void getGoodsOtherDetail(String id);

        /**
         * Takes only a goods id, while the interactor's haggleLaunch expects a Map, so the
         * presenter has to build that map.
         */
        void haggleLaunch(String goodsId);

        void haggleSuccessUser(String id);

        //查询用户使用拼团的拼团数据
        void groupOrderCurrentByGoods(String id);

        //添加、删除足迹
        void addordelete(String id);

        /**
         * Its results arrive through haggleDetailSuccess or haggleDetailError.
         */
        void haggleDetail(String id);
    }
}
