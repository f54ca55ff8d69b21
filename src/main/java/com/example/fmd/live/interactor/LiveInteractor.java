/*
 * Wraps the live-room endpoints of ApiService in one fixed chain per request: the observable is
 * mapped through ResultFilter, put on TransformUtils' default schedulers and subscribed with a
 * DefaultHttpSubscriber that hands the outcome to the RequestCallBack. Subscribing starts the
 * request at once; the returned Subscription lets the caller unsubscribe, after which the callback
 * is no longer delivered, for example when its screen closes. Methods that send a body take a Map
 * whose keys are listed above them, and callers build that map.
 */
package com.example.fmd.live.interactor;

import com.example.fmd.live.moudle.LiveDetailBean;
import com.example.fmd.live.moudle.LiveGoodsBean;
import com.example.fmd.live.moudle.LiveInfoBean;
import com.example.fmd.live.moudle.LiveList;
import com.example.fmd.live.moudle.LivePeopleBean;
import com.example.fmd.net.ApiService;
import com.example.fmd.net.DefaultHttpSubscriber;
import com.example.fmd.net.RetrofitManager;
import com.example.fmd.net.callBack.RequestCallBack;
import com.example.fmd.util.ResultFilter;
import com.example.fmd.util.TransformUtils;

import java.util.Map;

import rx.Subscription;

/**
 * Live room requests, for the audience and for the anchor. Same chain as HomePageFragmentInteractor.
 */
public class LiveInteractor {
    private final ApiService apiService;

    public LiveInteractor() {
        // Takes the ApiService of the RetrofitManager singleton once, so every request of this
        // instance goes through the same client.
        apiService = RetrofitManager.getInstance().getApiService();
    }

    public Subscription liveList(int pageNo, int pageSize, RequestCallBack<LiveList> requestCallBack) {
        // pageNo and pageSize go to the server unchanged; no paging state is kept here.
        return apiService.liveList(pageNo, pageSize)
                .map(new ResultFilter<LiveList>())
                .compose(TransformUtils.<LiveList>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    public Subscription liveListRecommend(int pageNo, int pageSize, RequestCallBack<LiveList> requestCallBack) {
        // Same paging as liveList, on the recommended list endpoint.
        return apiService.liveListRecommend(pageNo, pageSize)
                .map(new ResultFilter<LiveList>())
                .compose(TransformUtils.<LiveList>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    public Subscription liveDetail(String roomId, RequestCallBack<LiveDetailBean> requestCallBack) {
        // Fetches the details of one room by its id.
        return apiService.liveDetail(roomId)
                .map(new ResultFilter<LiveDetailBean>())
                .compose(TransformUtils.<LiveDetailBean>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    public Subscription getUsersig(String id, RequestCallBack<String> requestCallBack) {
        // The signature arrives as a plain String for the given user id.
        return apiService.getUsersig(id)
                .map(new ResultFilter<String>())
                .compose(TransformUtils.<String>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    public Subscription getTempUsersig(String deviceId, RequestCallBack<String> requestCallBack) {
        // Same as getUsersig but keyed by a device id.
        return apiService.getTempUsersig(deviceId)
                .map(new ResultFilter<String>())
                .compose(TransformUtils.<String>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    /**
     * Follows the room; liveNotSubscribe unfollows it.
     */
    public Subscription liveSubscribe(String roomId, RequestCallBack<Object> requestCallBack) {
        // Overload by room id that follows one room; the overload taking pageNo and pageSize lists
        // the followed rooms instead.
        return apiService.liveSubscribe(roomId)
                .map(new ResultFilter<Object>())
                .compose(TransformUtils.<Object>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    public Subscription liveNotSubscribe(String roomId, RequestCallBack<Object> requestCallBack) {
        // The result is typed Object, so callers take onSuccess itself as the signal.
        return apiService.liveNotSubscribe(roomId)
                .map(new ResultFilter<Object>())
                .compose(TransformUtils.<Object>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    /**
     * The rooms the user follows.
     */
    public Subscription liveSubscribe(int pageNo, int pageSize, RequestCallBack<LiveList> requestCallBack) {
        // Returns a LiveList page, the same type as liveList, so the same list views can show it.
        return apiService.liveSubscribe(pageNo, pageSize)
                .map(new ResultFilter<LiveList>())
                .compose(TransformUtils.<LiveList>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    /**
     * The audience member leaves the room.
     */
    public Subscription outLive(String roomId, RequestCallBack<Object> requestCallBack) {
        // Sends only the room id; nothing is cleared locally here.
        return apiService.outLive(roomId)
                .map(new ResultFilter<Object>())
                .compose(TransformUtils.<Object>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    public Subscription seeLiveGoods(String roomId, RequestCallBack<LiveGoodsBean> requestCallBack) {
        // Goods of the given room as a viewer sees them, unlike liveGoods, which takes no room id.
        return apiService.seeLiveGoods(roomId)
                .map(new ResultFilter<LiveGoodsBean>())
                .compose(TransformUtils.<LiveGoodsBean>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    /**
     * Opens the anchor's push; answers the pusher URL.
     */
    public Subscription pushLive(RequestCallBack<String> requestCallBack) {
        // No arguments are sent; the String delivered on success is the pusher URL.
        return apiService.pushLive()
                .map(new ResultFilter<String>())
                .compose(TransformUtils.<String>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    /**
     * map: cover, name, notice, noticeCategory, noticeCategoryId, categorySn, noticeExpireTime.
     */
    public Subscription pushLiveInfo(Map<String, Object> map, RequestCallBack<LiveInfoBean> requestCallBack) {
        // Answers the LiveInfoBean of the created or updated room.
        return apiService.pushLiveInfo(map)
                .map(new ResultFilter<LiveInfoBean>())
                .compose(TransformUtils.<LiveInfoBean>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    public Subscription pushLiveEnd(RequestCallBack<Object> requestCallBack) {
        // No arguments are sent; success carries no data.
        return apiService.pushLiveEnd()
                .map(new ResultFilter<Object>())
                .compose(TransformUtils.<Object>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    /**
     * The anchor's own room goods.
     */
    public Subscription liveGoods(RequestCallBack<LiveGoodsBean> requestCallBack) {
        // No room id is sent, unlike seeLiveGoods.
        return apiService.liveGoods()
                .map(new ResultFilter<LiveGoodsBean>())
                .compose(TransformUtils.<LiveGoodsBean>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    /**
     * map: goodsSn
     */
    public Subscription addLiveGoods(Map<String, Object> map, RequestCallBack<Object> requestCallBack) {
        // Adds by goodsSn, while removeLiveGoods expects a goodsId key, so the two maps are not
        // interchangeable.
        return apiService.addLiveGoods(map)
                .map(new ResultFilter<Object>())
                .compose(TransformUtils.<Object>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    /**
     * map: goodsId
     */
    public Subscription removeLiveGoods(Map<String, Object> map, RequestCallBack<Object> requestCallBack) {
        // The map key must be goodsId, not the goodsSn used for adding.
        return apiService.removeLiveGoods(map)
                .map(new ResultFilter<Object>())
                .compose(TransformUtils.<Object>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    public Subscription peopleList(int pageNo, int pageSize, String category, RequestCallBack<LivePeopleBean> requestCallBack) {
        // category is passed as given and selects which audience list the server pages.
        return apiService.peopleList(pageNo, pageSize, category)
                .map(new ResultFilter<LivePeopleBean>())
                .compose(TransformUtils.<LivePeopleBean>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    /**
     * map: userId. Mutes the user in the anchor's room; peopleEnable lets them speak again.
     */
    public Subscription peopleDisable(Map<String, Object> map, RequestCallBack<Object> requestCallBack) {
        // The map carries only userId; the target room is not sent.
        return apiService.peopleDisable(map)
                .map(new ResultFilter<Object>())
                .compose(TransformUtils.<Object>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    public Subscription peopleEnable(Map<String, Object> map, RequestCallBack<Object> requestCallBack) {
        // Same map shape as peopleDisable, with userId only.
        return apiService.peopleEnable(map)
                .map(new ResultFilter<Object>())
                .compose(TransformUtils.<Object>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }
}
