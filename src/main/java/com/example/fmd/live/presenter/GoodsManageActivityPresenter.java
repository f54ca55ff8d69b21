/*
 * Forwards the goods-management screen's three requests (listing, adding and removing live goods)
 * to a LiveInteractor and routes each outcome back to the screen's contract view. Each method
 * reads the view from getView() once, when the request starts. It builds any parameters into a map
 * and passes an anonymous RequestCallBack whose success and error branches call the matching view
 * method. beforeRequest is empty in every callback, so nothing reaches the view before a request
 * is sent.
 */
package com.example.fmd.live.presenter;

import com.example.fmd.bean.BaseBean;
import com.example.fmd.contract.base.BasePresenter;
import com.example.fmd.live.contract.GoodsManageActivityContract;
import com.example.fmd.live.interactor.LiveInteractor;
import com.example.fmd.live.moudle.LiveGoodsBean;
import com.example.fmd.net.callBack.RequestCallBack;

import java.util.HashMap;
import java.util.Map;

public class GoodsManageActivityPresenter extends BasePresenter<GoodsManageActivityContract.View, BaseBean> implements GoodsManageActivityContract.Presenter {

    /**
     * One interactor per presenter, created along with it and shared by all three requests.
     */
    private LiveInteractor interactor = new LiveInteractor();

    @Override
    public void liveGoods() {
        // The callback closes over this local value. The null checks below therefore show whether
        // a view was attached when the request began, not when the response arrives.
        GoodsManageActivityContract.View view = getView();
        interactor.liveGoods(new RequestCallBack<LiveGoodsBean>() {
            @Override
            public void onSuccess(LiveGoodsBean data) {
                if (view != null) {
                    view.liveGoodsSuccess(data);
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.liveGoodsError(error);
                }
            }

            @Override
            public void beforeRequest() {

            }
        });
    }

    @Override
    public void addLiveGoods(String goodsSn) {
        GoodsManageActivityContract.View view = getView();
        // Raw map with the single key goodsSn. A null goodsSn is still put, because HashMap
        // accepts null values.
        Map params = new HashMap<>();
        params.put("goodsSn", goodsSn);
        // Untyped callback: the response body is ignored, and success only signals the view.
        interactor.addLiveGoods(params, new RequestCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (view != null) {
                    view.addLiveGoodsSuccess();
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.addLiveGoodsError(error);
                }
            }

            @Override
            public void beforeRequest() {

            }
        });
    }

    @Override
    public void removeLiveGoods(String goodsId) {
        GoodsManageActivityContract.View view = getView();
        Map params = new HashMap<>();
        // Removal is keyed by goodsId while adding uses goodsSn, so callers pass different
        // identifiers to the two calls.
        params.put("goodsId", goodsId);
        interactor.removeLiveGoods(params, new RequestCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (view != null) {
                    view.removeLiveGoodSuccess();
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.removeLiveGoodError(error);
                }
            }

            @Override
            public void beforeRequest() {

            }
        });
    }
}
