/*
 * Runs each short-video request through the shared ApiService: the raw Observable is mapped by
 * ResultFilter, given threads by TransformUtils.defaultSchedulers and subscribed with a
 * DefaultHttpSubscriber that reports to the RequestCallBack. Subscribing starts the request at
 * once, and the Subscription it returns is the caller's only way to cancel it. Once it is
 * unsubscribed, no callback arrives.
 */
package com.example.fmd.net;

import com.example.fmd.bean.ListResultBean;
import com.example.fmd.main.model.VideoCommentsModel;
import com.example.fmd.main.model.VideoDetailBean;
import com.example.fmd.net.callBack.RequestCallBack;
import com.example.fmd.util.ResultFilter;
import com.example.fmd.util.TransformUtils;

import java.util.Map;

import rx.Subscription;

/**
 * The short-video detail requests (VideoDetailActivity). Same chain as HomePageFragmentInteractor.
 */
public class CommonInteractor {
    /**
     * Taken from the RetrofitManager singleton, so these calls share its OkHttp client, timeouts
     * and token header.
     */
    private final ApiService apiService;

    /**
     * Calling this before anything else has run builds the RetrofitManager singleton as a side
     * effect.
     */
    public CommonInteractor() {
        apiService = RetrofitManager.getInstance().getApiService();
    }

    public Subscription shortvideoDetail(String videoId, RequestCallBack<VideoDetailBean> requestCallBack) {
        // ResultFilter is applied before compose, so the callback receives the unwrapped
        // VideoDetailBean and not the BaseBean envelope.
        return apiService.shortvideoDetail(videoId)
                .map(new ResultFilter<VideoDetailBean>())
                .compose(TransformUtils.<VideoDetailBean>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    public Subscription shortvideoComments(int page, int pageSize, String videoId, RequestCallBack<ListResultBean<VideoCommentsModel>> requestCallBack) {
        // page and pageSize are passed unchanged to the page and size query keys, with no check on
        // their range.
        return apiService.shortvideoComments(page, pageSize, videoId)
                .map(new ResultFilter<ListResultBean<VideoCommentsModel>>())
                .compose(TransformUtils.<ListResultBean<VideoCommentsModel>>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    /**
     * map: videoId. putShortvideoLike takes the like back.
     */
    public Subscription shortvideoLike(Map<String, String> map, RequestCallBack<Object> requestCallBack) {
        return apiService.shortvideoLike(map)
                .map(new ResultFilter<Object>())
                .compose(TransformUtils.<Object>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    public Subscription putShortvideoLike(Map<String, String> map, RequestCallBack<Object> requestCallBack) {
        // Sends the same videoId body to the same path as shortvideoLike, but as PUT, which the
        // server treats as taking the like back.
        return apiService.putShortvideoLike(map)
                .map(new ResultFilter<Object>())
                .compose(TransformUtils.<Object>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    /**
     * map: commentId. putShortvideoCommentsLike takes the like back.
     */
    public Subscription shortvideoCommentsLike(Map<String, String> map, RequestCallBack<Object> requestCallBack) {
        return apiService.shortvideoCommentsLike(map)
                .map(new ResultFilter<Object>())
                .compose(TransformUtils.<Object>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    public Subscription putShortvideoCommentsLike(Map<String, String> map, RequestCallBack<Object> requestCallBack) {
        // The PUT counterpart of shortvideoCommentsLike, with the same commentId body and path.
        return apiService.putShortvideoCommentsLike(map)
                .map(new ResultFilter<Object>())
                .compose(TransformUtils.<Object>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    /**
     * map: content, videoId, parentId (the comment replied to, or empty).
     */
    public Subscription addShortvideoComments(Map<String, String> map, RequestCallBack<Object> requestCallBack) {
        // The map is serialized to a JSON object as given; its keys must match the names the
        // server expects.
        return apiService.addShortvideoComments(map)
                .map(new ResultFilter<Object>())
                .compose(TransformUtils.<Object>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }
}
