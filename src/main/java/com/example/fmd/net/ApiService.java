/*
 * Declares the backend endpoints as Retrofit methods, grouped into home and user data, shop, short
 * video, live viewing and the anchor's own room. Each method returns an RxJava 1 Observable that
 * makes the HTTP call only when it is subscribed. Callers such as CommonInteractor then map the
 * envelope and pick the threads. @Path values fill the {…} placeholders in the path, @Query values
 * are appended to the URL, and @Body maps are serialized by CustomGsonConverterFactory.
 */
package com.example.fmd.net;

import com.example.fmd.bean.BaseBean;
import com.example.fmd.bean.ListResultBean;
import com.example.fmd.bean.VersionBean;
import com.example.fmd.live.moudle.LiveDetailBean;
import com.example.fmd.live.moudle.LiveGoodsBean;
import com.example.fmd.live.moudle.LiveInfoBean;
import com.example.fmd.live.moudle.LiveList;
import com.example.fmd.live.moudle.LivePeopleBean;
import com.example.fmd.main.model.CategoryBean;
import com.example.fmd.main.model.CrowdfundRecordsBean;
import com.example.fmd.main.model.GroupRecordsBean;
import com.example.fmd.main.model.HaggleRecordsBean;
import com.example.fmd.main.model.HomeBannerBean;
import com.example.fmd.main.model.SecondCategoryBean;
import com.example.fmd.main.model.ShortVideoListBean;
import com.example.fmd.main.model.UserInfoModel;
import com.example.fmd.main.model.VideoCategorieModel;
import com.example.fmd.main.model.VideoCommentsModel;
import com.example.fmd.main.model.VideoDetailBean;
import com.example.fmd.shop.model.AddOrDeleteBean;
import com.example.fmd.shop.model.CrowdFundinDetailBean;
import com.example.fmd.shop.model.GoodsDetailBean;
import com.example.fmd.shop.model.GoodsOtherDetailBean;
import com.example.fmd.shop.model.GroupCurrentBean;
import com.example.fmd.shop.model.HaggleDetailBean;
import com.example.fmd.shop.model.HaggleLaunchBean;
import com.example.fmd.shop.model.HaggleSuccessUserBean;
import com.example.fmd.shop.model.OrderNumberBean;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The app backend. Paths are relative to the base URL; every answer is the BaseBean envelope,
 * whose result ResultFilter hands on. Paged calls take page (from 1) and size; Map bodies go as JSON.
 * Calls without a result answer BaseBean<Object>. The user is named by the X-Access-Token header.
 */
public interface ApiService {

    // home, category, user
    @GET("banner/list")
    Observable<BaseBean<ListResultBean<HomeBannerBean>>> getHomeBanner(@Query("type") String type);

    /**
     * orderType is sent unchanged; when it is null, Retrofit leaves the parameter out.
     */
    @GET("group/list")
    Observable<BaseBean<ListResultBean<GroupRecordsBean>>> getGroupList(@Query("orderType") String orderType);

    @GET("haggle/list")
    Observable<BaseBean<ListResultBean<HaggleRecordsBean>>> getHaggleList(@Query("orderType") String orderType);

    /**
     * Takes no paging or filter parameters, so the list comes back in a single call.
     */
    @GET("crowdfunding/list")
    Observable<BaseBean<ListResultBean<CrowdfundRecordsBean>>> getCrowdfundinList();

    /**
     * When parentId is null, Retrofit drops it from the query instead of sending an empty value.
     */
    @GET("category/list")
    Observable<BaseBean<CategoryBean>> categoryList(@Query("parentId") String parentId);

    @GET("category/current/{id}")
    Observable<BaseBean<SecondCategoryBean>> categoryCurrent(@Path("id") String id);

    /**
     * Takes no parameters; RetrofitManager attaches the header only when a token is saved, so
     * without one this request goes out anonymous.
     */
    @GET("user/info")
    Observable<BaseBean<UserInfoModel>> getUserInfo();

    @GET("order/statusCounts")
    Observable<BaseBean<OrderNumberBean>> statusCounts();

    @GET("app/version")
    Observable<BaseBean<VersionBean>> checkVersion();

    // shop
    @GET("crowdfunding/detail/{id}")
    Observable<BaseBean<CrowdFundinDetailBean>> eccrowdfundinDetail(@Path("id") String id);

    /**
     * This call and getGoodsOtherDetail take the same goods id, but they are separate requests
     * with separate result types.
     */
    @GET("goods/detail/{id}")
    Observable<BaseBean<GoodsDetailBean>> getGoodsDetail(@Path("id") String id);

    @GET("goods/otherDetail/{id}")
    Observable<BaseBean<GoodsOtherDetailBean>> getGoodsOtherDetail(@Path("id") String id);

    /** body: goodsId */
    @POST("haggle/launch")
    Observable<BaseBean<HaggleLaunchBean>> haggleLaunch(@Body Map<String, Object> map);

    /**
     * Keyed by the goods id, unlike haggleDetail, which takes the id of a bargain.
     */
    @GET("haggle/successUser/{goodsId}")
    Observable<BaseBean<HaggleSuccessUserBean>> haggleSuccessUser(@Path("goodsId") String goodsId);

    @GET("haggle/detail/{id}")
    Observable<BaseBean<HaggleDetailBean>> haggleDetail(@Path("id") String haggleId);

    /**
     * Keyed by goods id; the answer is the group currently open for that goods.
     */
    @GET("group/current/{goodsId}")
    Observable<BaseBean<GroupCurrentBean>> groupOrderCurrentByGoods(@Path("goodsId") String goodsId);

    /** body: goodsId; toggles the user's collection of the goods */
    @POST("collect/addordelete")
    Observable<BaseBean<AddOrDeleteBean>> addordelete(@Body Map<String, Object> map);

    // short video
    @GET("shortvideo/categories")
    Observable<BaseBean<VideoCategorieModel>> shortvideoCategories();

    /**
     * page and pageSize go out as the query keys page and size; a null categoryId drops that
     * filter from the URL.
     */
    @GET("shortvideo/list")
    Observable<BaseBean<ShortVideoListBean>> shortVideoList(@Query("page") int page, @Query("size") int pageSize, @Query("categoryId") String categoryId);

    @GET("shortvideo/detail/{id}")
    Observable<BaseBean<VideoDetailBean>> shortvideoDetail(@Path("id") String id);

    /**
     * Comments are paged the same way as shortVideoList, for the single video named by videoId.
     */
    @GET("shortvideo/comments")
    Observable<BaseBean<ListResultBean<VideoCommentsModel>>> shortvideoComments(@Query("page") int page, @Query("size") int pageSize, @Query("videoId") String videoId);

    /** body: content, videoId, parentId */
    @POST("shortvideo/comments")
    Observable<BaseBean<Object>> addShortvideoComments(@Body Map<String, String> map);

    /** body: videoId */
    @POST("shortvideo/like")
    Observable<BaseBean<Object>> shortvideoLike(@Body Map<String, String> map);

    /** unlike; body: videoId */
    @PUT("shortvideo/like")
    Observable<BaseBean<Object>> putShortvideoLike(@Body Map<String, String> map);

    /** body: commentId */
    @POST("shortvideo/comments/like")
    Observable<BaseBean<Object>> shortvideoCommentsLike(@Body Map<String, String> map);

    /** unlike; body: commentId */
    @PUT("shortvideo/comments/like")
    Observable<BaseBean<Object>> putShortvideoCommentsLike(@Body Map<String, String> map);

    // live: audience
    @GET("live/list")
    Observable<BaseBean<LiveList>> liveList(@Query("page") int page, @Query("size") int size);

    /**
     * Takes the same page and size and answers the same LiveList shape as liveList; only the path
     * differs.
     */
    @GET("live/list/recommend")
    Observable<BaseBean<LiveList>> liveListRecommend(@Query("page") int page, @Query("size") int size);

    @GET("live/detail/{id}")
    Observable<BaseBean<LiveDetailBean>> liveDetail(@Path("id") String id);

    /** the IM signature of the signed-in user */
    @GET("live/usersig/{id}")
    Observable<BaseBean<String>> getUsersig(@Path("id") String id);

    /** the IM signature of a guest, named by its device id */
    @GET("live/tempUsersig/{id}")
    Observable<BaseBean<String>> getTempUsersig(@Path("id") String id);

    /**
     * liveSubscribe is overloaded: this one takes a room id String, while the paged GET one takes
     * two ints, so Java picks the method by its argument types.
     */
    @POST("live/subscribe/{id}")
    Observable<BaseBean<Object>> liveSubscribe(@Path("id") String id);

    /**
     * Same path and id as the POST above; only the DELETE method tells the server to undo the
     * subscription.
     */
    @DELETE("live/subscribe/{id}")
    Observable<BaseBean<Object>> liveNotSubscribe(@Path("id") String id);

    /** the rooms the user follows */
    @GET("live/subscribe")
    Observable<BaseBean<LiveList>> liveSubscribe(@Query("page") int page, @Query("size") int size);

    /**
     * Tells the server the viewer has left the room; the answer carries no data.
     */
    @POST("live/out/{id}")
    Observable<BaseBean<Object>> outLive(@Path("id") String id);

    /**
     * The audience view of a room's goods, named by room id; the anchor's own list at liveGoods
     * takes no id.
     */
    @GET("live/goods/{id}")
    Observable<BaseBean<LiveGoodsBean>> seeLiveGoods(@Path("id") String id);

    // live: the signed-in anchor's own room
    /** answers the pusher URL */
    @POST("live/anchor/push")
    Observable<BaseBean<String>> pushLive();

    /** body: cover, name, notice, noticeCategory, noticeCategoryId, categorySn, noticeExpireTime */
    @POST("live/anchor/info")
    Observable<BaseBean<LiveInfoBean>> pushLiveInfo(@Body Map<String, Object> map);

    /**
     * Ends the signed-in anchor's stream; no room id is sent, so the server finds the room from
     * the token.
     */
    @POST("live/anchor/end")
    Observable<BaseBean<Object>> pushLiveEnd();

    /**
     * Answers the same LiveGoodsBean as seeLiveGoods, but for the caller's own room.
     */
    @GET("live/anchor/goods")
    Observable<BaseBean<LiveGoodsBean>> liveGoods();

    /** body: goodsSn */
    @POST("live/anchor/goods")
    Observable<BaseBean<Object>> addLiveGoods(@Body Map<String, Object> map);

    /** body: goodsId */
    @POST("live/anchor/goods/remove")
    Observable<BaseBean<Object>> removeLiveGoods(@Body Map<String, Object> map);

    /**
     * category is a free string in the query; a null value leaves the parameter out.
     */
    @GET("live/anchor/people")
    Observable<BaseBean<LivePeopleBean>> peopleList(@Query("page") int page, @Query("size") int size, @Query("category") String category);

    /** body: userId */
    @POST("live/anchor/people/disable")
    Observable<BaseBean<Object>> peopleDisable(@Body Map<String, Object> map);

    /** body: userId */
    @POST("live/anchor/people/enable")
    Observable<BaseBean<Object>> peopleEnable(@Body Map<String, Object> map);
}
