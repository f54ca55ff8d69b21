/*
 * Runs the crowdfunding detail request. The ApiService call is mapped through ResultFilter, given
 * the default schedulers and subscribed with a DefaultHttpSubscriber that forwards the result to
 * the caller's RequestCallBack. The returned Subscription is the caller's handle for cancelling
 * the request.
 */
package com.example.fmd.shop.interactor;

import com.example.fmd.net.ApiService;
import com.example.fmd.net.DefaultHttpSubscriber;
import com.example.fmd.net.RetrofitManager;
import com.example.fmd.net.callBack.RequestCallBack;
import com.example.fmd.shop.model.CrowdFundinDetailBean;
import com.example.fmd.util.ResultFilter;
import com.example.fmd.util.TransformUtils;

import rx.Subscription;

public class CrowdFundinDetailActivityInteractor {

    private final ApiService apiService;

    public CrowdFundinDetailActivityInteractor() {
        // The service comes from the shared RetrofitManager instance and is fixed for the life of
        // this interactor.
        apiService = RetrofitManager.getInstance().getApiService();
    }

    /**
     * 众筹详情
     *
     * @param back 回调
     */
    public Subscription eccrowdfundinDetail(String id, final RequestCallBack<CrowdFundinDetailBean> back) {
        // Subscribing here starts the request at once. The type parameters keep the bean type the
        // same from ResultFilter through to back.
        return apiService.eccrowdfundinDetail(id)
                .map(new ResultFilter<CrowdFundinDetailBean>())
                .compose(TransformUtils.<CrowdFundinDetailBean>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(back));
    }

}
