/*
 * Runs the goods detail screen's network requests and sends their results to its view. Each method
 * reads the current view once and hands an id to the single interactor created in the constructor.
 * Its callback then passes either the typed response bean or the error string to the matching view
 * method. The requests share no state apart from the interactor, and the presenter puts no order
 * on them, so each result arrives on its own. If no view was attached when a request started, its
 * result is dropped.
 */
package com.example.fmd.shop.presenter;

import com.example.fmd.bean.BaseBean;
import com.example.fmd.contract.base.BasePresenter;
import com.example.fmd.net.callBack.RequestCallBack;
import com.example.fmd.shop.contract.GoodsDetailContract;
import com.example.fmd.shop.interactor.GoodsDetailActivityInteractor;
import com.example.fmd.shop.model.AddOrDeleteBean;
import com.example.fmd.shop.model.GoodsDetailBean;
import com.example.fmd.shop.model.GoodsOtherDetailBean;
import com.example.fmd.shop.model.GroupCurrentBean;
import com.example.fmd.shop.model.HaggleDetailBean;
import com.example.fmd.shop.model.HaggleLaunchBean;
import com.example.fmd.shop.model.HaggleSuccessUserBean;

import java.util.HashMap;
import java.util.Map;

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailContract.View, BaseBean>
        implements GoodsDetailContract.Presenter {

    /**
     * Created once per presenter and shared by all seven requests. Every method uses it without a
     * null check.
     */
    private GoodsDetailActivityInteractor interactor;

    public GoodsDetailPresenter() {
        interactor = new GoodsDetailActivityInteractor();

    }


    @Override
    public void getDetail(String goodsId) {
        // The view is read before the request starts, so the callback reports to the view that was
        // attached at call time, not to whatever getView returns when the response arrives.
        final GoodsDetailContract.View view = getView();

        interactor.getGoodsDetail(goodsId, new RequestCallBack<GoodsDetailBean>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onSuccess(GoodsDetailBean response) {
                // The null check means a missing view silently drops the result instead of
                // throwing.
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

    @Override
    public void haggleLaunch(String goodsId) {
        final GoodsDetailContract.View view = getView();

        // This request sends a parameter map instead of a bare id, and the key must stay exactly
        // "goodsId". For example, goods id "42" becomes the map {goodsId=42}.
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        interactor.haggleLaunch(map, new RequestCallBack<HaggleLaunchBean>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onSuccess(HaggleLaunchBean response) {
                if (view != null) {
                    view.haggleLaunchSuccess(response);
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    // A failure reaches only haggleLaunchError. The success method is not called
                    // in this case.
                    view.haggleLaunchError(error);
                }
            }
        });

    }

    @Override
    public void haggleSuccessUser(String goodsId) {
        final GoodsDetailContract.View view = getView();


        // Unlike haggleLaunch, this passes goodsId straight to the interactor without wrapping it
        // in a map.
        interactor.haggleSuccessUser(goodsId, new RequestCallBack<HaggleSuccessUserBean>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onSuccess(HaggleSuccessUserBean response) {
                if (view != null) {
                    view.haggleSuccessUserSuccess(response);
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.haggleSuccessUserError(error);
                }
            }
        });

    }

    @Override
    public void groupOrderCurrentByGoods(String goodsId) {

        // Captured at call time, as in the other methods. This request follows the same
        // success-or-error forwarding pattern.
        final GoodsDetailContract.View view = getView();
        interactor.groupOrderCurrentByGoods(goodsId, new RequestCallBack<GroupCurrentBean>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onSuccess(GroupCurrentBean response) {
                if (view != null) {
                    view.groupOrderCurrentSuccess(response);
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.groupOrderCurrentError(error);
                }
            }
        });


    }

    @Override
    public void getGoodsOtherDetail(String goodsId) {
        final GoodsDetailContract.View view = getView();

        // This request asks the interactor for GoodsOtherDetailBean instead of GoodsDetailBean.
        // Its result reaches the view through its own pair of methods, separate from getDetail's.
        interactor.getGoodsOtherDetail(goodsId, new RequestCallBack<GoodsOtherDetailBean>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onSuccess(GoodsOtherDetailBean response) {
                if (view != null) {
                    view.getGoodsOtherDetailSuccess(response);
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.getGoodsOtherDetailError(error);
                }
            }
        });
    }

    @Override
    public void addordelete(String goodsId) {
        final GoodsDetailContract.View view = getView();

        // Uses the same one-entry map as haggleLaunch. A null goodsId is still put into the map
        // and sent, because HashMap accepts null values.
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        interactor.addordelete(map, new RequestCallBack<AddOrDeleteBean>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onSuccess(AddOrDeleteBean response) {
                if (view != null) {
                    view.addordeleteSuccess(response);
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    // Failures are sent to addordeleteSuccessError, which is this request's only
                    // error method on the view.
                    view.addordeleteSuccessError(error);
                }
            }
        });

    }

    @Override
    public void haggleDetail(String haggleId) {
        final GoodsDetailContract.View view = getView();

        // This is the only request keyed by a haggle id instead of a goods id. The value is passed
        // to the interactor unchanged.
        interactor.haggleDetail(haggleId, new RequestCallBack<HaggleDetailBean>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onSuccess(HaggleDetailBean response) {
                if (view != null) {
                    // On success the whole HaggleDetailBean is handed over. Any reading of its
                    // fields is left to the view.
                    view.haggleDetailSuccess(response);
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.haggleDetailError(error);
                }
            }
        });

    }


}
