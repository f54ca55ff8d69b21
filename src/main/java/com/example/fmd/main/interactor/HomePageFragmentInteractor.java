/*
 * Fetches home-page data from the server. Each public method takes the matching call on one shared
 * ApiService and runs it through the same chain: it maps the response through a ResultFilter typed
 * to the payload, applies the TransformUtils default schedulers, and subscribes a
 * DefaultHttpSubscriber that wraps the caller's RequestCallBack. Each method returns the rx
 * Subscription from that subscribe, so a caller can unsubscribe to drop a result it no longer
 * wants. The only state is the ApiService taken in the constructor, so the methods can be called
 * in any order.
 */
package com.example.fmd.main.interactor;

import com.example.fmd.bean.ListResultBean;
import com.example.fmd.bean.VersionBean;
import com.example.fmd.live.moudle.LiveList;
import com.example.fmd.main.model.CategoryBean;
import com.example.fmd.main.model.CrowdfundRecordsBean;
import com.example.fmd.main.model.GroupRecordsBean;
import com.example.fmd.main.model.HaggleRecordsBean;
import com.example.fmd.main.model.HomeBannerBean;
import com.example.fmd.main.model.SecondCategoryBean;
import com.example.fmd.main.model.ShortVideoListBean;
import com.example.fmd.main.model.UserInfoModel;
import com.example.fmd.main.model.VideoCategorieModel;
import com.example.fmd.net.ApiService;
import com.example.fmd.net.DefaultHttpSubscriber;
import com.example.fmd.net.RetrofitManager;
import com.example.fmd.net.callBack.RequestCallBack;
import com.example.fmd.shop.model.CrowdFundinDetailBean;
import com.example.fmd.shop.model.OrderNumberBean;
import com.example.fmd.util.ResultFilter;
import com.example.fmd.util.TransformUtils;

import rx.Subscription;

/**
 * Results reach callers only through the RequestCallBack they pass in, never through a return
 * value. Apart from the service handle the class holds nothing, so one instance can serve repeated
 * calls.
 */
public class HomePageFragmentInteractor {
    /**
     * Taken once per instance from the RetrofitManager singleton and shared by every request
     * method.
     */
    private final ApiService apiService;
    public HomePageFragmentInteractor() {
        apiService = RetrofitManager.getInstance().getApiService();
    }
    /**
     * orderType is forwarded to the service as-is, with nothing checked here.
     */
    public Subscription getGroupList(String orderType, RequestCallBack<ListResultBean<GroupRecordsBean>>requestCallBack) {
        // The order of steps matters. map turns the response into the typed payload before
        // compose, so the filter sits upstream of whatever scheduling the transformer adds.
        // subscribe comes last because it starts the chain and yields the Subscription.
        return apiService.getGroupList(orderType)
                .map(new ResultFilter<ListResultBean<GroupRecordsBean>>())
                .compose(TransformUtils.<ListResultBean<GroupRecordsBean>>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }
    /**
     * Same chain as getGroupList, with type passed through unchanged. The callback receives a
     * ListResultBean of HomeBannerBean.
     */
    public Subscription getHomeBanner(String type, RequestCallBack<ListResultBean<HomeBannerBean>> requestCallBack) {
        return apiService.getHomeBanner(type)
                .map(new ResultFilter<ListResultBean<HomeBannerBean>>())
                .compose(TransformUtils.<ListResultBean<HomeBannerBean>>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }
    /**
     * Mirrors getGroupList but yields HaggleRecordsBean items, whose field types differ in places
     * from GroupRecordsBean.
     */
    public Subscription getHaggleList(String orderType, RequestCallBack<ListResultBean<HaggleRecordsBean>> requestCallBack) {
        return apiService.getHaggleList(orderType)
                .map(new ResultFilter<ListResultBean<HaggleRecordsBean>>())
                .compose(TransformUtils.<ListResultBean<HaggleRecordsBean>>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }
    /**
     * Takes no filter argument, so every call asks the service for the same list.
     */
    public Subscription getCrowdfundinList( RequestCallBack<ListResultBean<CrowdfundRecordsBean>> requestCallBack) {
        return apiService.getCrowdfundinList()
                .map(new ResultFilter<ListResultBean<CrowdfundRecordsBean>>())
                .compose(TransformUtils.<ListResultBean<CrowdfundRecordsBean>>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }
    /**
     * Delivers a single CategoryBean rather than a ListResultBean, so any list inside is reached
     * through that bean.
     */
    public Subscription categoryList(String  parentId,RequestCallBack<CategoryBean> requestCallBack) {
        return apiService.categoryList(parentId)
                .map(new ResultFilter<CategoryBean>())
                .compose(TransformUtils.<CategoryBean>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }
    /**
     * id goes straight to categoryCurrent, and the payload type is SecondCategoryBean.
     */
    public Subscription categoryCurrent(String id,RequestCallBack<SecondCategoryBean> requestCallBack) {
        return apiService.categoryCurrent(id)
                .map(new ResultFilter<SecondCategoryBean>())
                .compose(TransformUtils.<SecondCategoryBean>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    public Subscription shortvideoCategories(RequestCallBack<VideoCategorieModel> requestCallBack) {
        return apiService.shortvideoCategories()
                .map(new ResultFilter<VideoCategorieModel>())
                .compose(TransformUtils.<VideoCategorieModel>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }
    /**
     * Arguments go to the service in the order page, pageSize, categoryId. Swapping page and
     * pageSize would still compile but would request the wrong slice.
     */
    public Subscription shortVideoList(int page, int pageSize,String categoryId,RequestCallBack<ShortVideoListBean> requestCallBack) {
        return apiService.shortVideoList(page,pageSize,categoryId)
                .map(new ResultFilter<ShortVideoListBean>())
                .compose(TransformUtils.<ShortVideoListBean>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }
    /**
     * Paged like shortVideoList but without a category; page and size pass through unchanged.
     */
    public Subscription liveListRecommend(int page, int size,RequestCallBack<LiveList> requestCallBack) {
        return apiService.liveListRecommend(page, size)
                .map(new ResultFilter<LiveList>())
                .compose(TransformUtils.<LiveList>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }
    /**
     * No arguments are sent from here, and the UserInfoModel arrives only through the callback.
     */
    public Subscription getUserInfo(RequestCallBack<UserInfoModel> requestCallBack) {
        return apiService.getUserInfo()
                .map(new ResultFilter<UserInfoModel>())
                .compose(TransformUtils.<UserInfoModel>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }
    public Subscription eccrowdfundinDetail(String id, RequestCallBack<CrowdFundinDetailBean> requestCallBack) {
        return apiService.eccrowdfundinDetail(id)
                .map(new ResultFilter<CrowdFundinDetailBean>())
                .compose(TransformUtils.<CrowdFundinDetailBean>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }
    /**
     * The callback is typed to String, so the payload after ResultFilter is a plain string with no
     * wrapping bean.
     */
    public Subscription getUsersig(String id,RequestCallBack<String> requestCallBack) {
        return apiService.getUsersig(id)
                .map(new ResultFilter<String>())
                .compose(TransformUtils.<String>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }
    /**
     * Same shape as getUsersig; the only difference is that it calls getTempUsersig on the
     * service.
     */
    public Subscription getTempUsersig(String id,RequestCallBack<String> requestCallBack) {
        return apiService.getTempUsersig(id)
                .map(new ResultFilter<String>())
                .compose(TransformUtils.<String>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    /**
     * Like getUserInfo, it sends no arguments, and the counts arrive as one OrderNumberBean.
     */
    public Subscription statusCounts(RequestCallBack<OrderNumberBean>requestCallBack) {
        return apiService.statusCounts()
                .map(new ResultFilter<OrderNumberBean>())
                .compose(TransformUtils.<OrderNumberBean>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    /**
     * The newest published version of the app, for the update check at start.
     */
    public Subscription checkVersion(RequestCallBack<VersionBean> requestCallBack) {
        // Uses the same map, compose and subscribe chain. Keep the returned Subscription if the
        // check may need to be cancelled before it answers.
        return apiService.checkVersion()
                .map(new ResultFilter<VersionBean>())
                .compose(TransformUtils.<VersionBean>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }
}
