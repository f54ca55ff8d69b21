/*
 * Wraps the seven goods detail requests that GoodsDetailContract's presenter needs. Every method
 * uses the same pipeline: an ApiService call, map through ResultFilter to the bean type,
 * TransformUtils default schedulers, then a DefaultHttpSubscriber that forwards to the caller's
 * RequestCallBack. Each method starts its request on call and returns the Subscription so the
 * caller can cancel it. haggleLaunch and addordelete pass a caller-built raw Map straight to
 * ApiService, while the others take a String id.
 */
package com.example.fmd.shop.interactor;

import com.example.fmd.net.ApiService;
import com.example.fmd.net.DefaultHttpSubscriber;
import com.example.fmd.net.RetrofitManager;
import com.example.fmd.net.callBack.RequestCallBack;
import com.example.fmd.shop.model.AddOrDeleteBean;
import com.example.fmd.shop.model.GoodsDetailBean;
import com.example.fmd.shop.model.GoodsOtherDetailBean;
import com.example.fmd.shop.model.GroupCurrentBean;
import com.example.fmd.shop.model.HaggleDetailBean;
import com.example.fmd.shop.model.HaggleLaunchBean;
import com.example.fmd.shop.model.HaggleSuccessUserBean;
import com.example.fmd.util.ResultFilter;
import com.example.fmd.util.TransformUtils;

import java.util.Map;

import rx.Subscription;

public class GoodsDetailActivityInteractor {
    /**
     * All seven requests share this one service, taken from the RetrofitManager instance when the
     * interactor is built.
     */
    private final ApiService apiService;

    public GoodsDetailActivityInteractor() {
        apiService = RetrofitManager.getInstance().getApiService();
    }

    /**
     * 商品详情
     *
     * @param back 回调
     */
    public Subscription getGoodsDetail(String id, final RequestCallBack<GoodsDetailBean> back) {
        // The GoodsDetailBean produced by ResultFilter is what back receives.
        return apiService.getGoodsDetail(id)
                .map(new ResultFilter<GoodsDetailBean>())
                .compose(TransformUtils.<GoodsDetailBean>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(back));

    }

    /**
     * 获取商品详情——次要 优选  推荐 评论等 获取方式
     *
     * @param id
     * @param back
     * @return
     */
    public Subscription getGoodsOtherDetail(String id, RequestCallBack<GoodsOtherDetailBean> back) {
        // Same pipeline as getGoodsDetail, typed for GoodsOtherDetailBean.
        return apiService.getGoodsOtherDetail(id)
                .map(new ResultFilter<GoodsOtherDetailBean>())
                .compose(TransformUtils.<GoodsOtherDetailBean>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(back));
    }

    /**
     * 发起砍价
     *
     * @param map
     * @param back
     * @return
     */
    public Subscription haggleLaunch(Map map, RequestCallBack<HaggleLaunchBean> back) {
        // The map is sent unchanged, so its keys and values must be whatever
        // ApiService.haggleLaunch expects. Nothing here checks them.
        return apiService.haggleLaunch(map)
                .map(new ResultFilter<HaggleLaunchBean>())
                .compose(TransformUtils.<HaggleLaunchBean>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(back));
    }

    /**
     * 查询参与者列表
     *
     * @param id
     * @param back
     * @return
     */
    public Subscription haggleSuccessUser(String id, RequestCallBack<HaggleSuccessUserBean> back) {
        // Same pipeline, typed for HaggleSuccessUserBean.
        return apiService.haggleSuccessUser(id)
                .map(new ResultFilter<HaggleSuccessUserBean>())
                .compose(TransformUtils.<HaggleSuccessUserBean>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(back));
    }

    /**
     * 查询用户使用拼团的拼团数据
     *
     * @param id
     * @param back
     * @return
     */
    public Subscription groupOrderCurrentByGoods(String id, RequestCallBack<GroupCurrentBean> back) {
        // Its results are the ones the contract reports through groupOrderCurrentSuccess/Error.
        return apiService.groupOrderCurrentByGoods(id)
                .map(new ResultFilter<GroupCurrentBean>())
                .compose(TransformUtils.<GroupCurrentBean>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(back));
    }

    /**
     * 添加或删除足迹
     */
    public Subscription addordelete(Map map, final RequestCallBack<AddOrDeleteBean> back) {
        // The caller-built map is passed through untouched, as in haggleLaunch.
        return apiService.addordelete(map)
                .map(new ResultFilter<AddOrDeleteBean>())
                .compose(TransformUtils.<AddOrDeleteBean>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(back));

    }

    public Subscription haggleDetail(String id, final RequestCallBack<HaggleDetailBean> back) {
        // Same pipeline as the other requests, typed for HaggleDetailBean.
        return apiService.haggleDetail(id)
                .map(new ResultFilter<HaggleDetailBean>())
                .compose(TransformUtils.<HaggleDetailBean>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(back));

    }

}
