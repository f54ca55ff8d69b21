/*
 * Requests one page of a category's short videos through the home-page interactor and passes the
 * result or the error text to the view.
 */
package com.example.fmd.main.presenter;

import com.example.fmd.bean.BaseBean;
import com.example.fmd.contract.base.BasePresenter;
import com.example.fmd.main.contract.NewsletterFragmentContract;
import com.example.fmd.main.interactor.HomePageFragmentInteractor;
import com.example.fmd.main.model.ShortVideoListBean;
import com.example.fmd.net.callBack.RequestCallBack;

/**
 * Loads one page of a category's short videos. The success type is the requested page number, so
 * the view knows whether the answer replaces or extends its list.
 */
public class NewsletterFragmentPresenter extends BasePresenter<NewsletterFragmentContract.View, BaseBean> implements NewsletterFragmentContract.Presenter {
    private HomePageFragmentInteractor interactor = new HomePageFragmentInteractor();

    @Override
    public void shortVideoList(int page, int pageSize, String categoryId) {
        NewsletterFragmentContract.View view = getView();
        // The callback captures page, so the answer is tagged with the page that was asked for
        // even if another page is requested meanwhile. For page 3 the view receives "3" and parses
        // it back.
        interactor.shortVideoList(page, pageSize, categoryId, new RequestCallBack<ShortVideoListBean>() {
            @Override
            public void onSuccess(ShortVideoListBean data) {
                if (view != null) {
                    view.shortVideoListSuccess(data, String.valueOf(page));
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.shortVideoListError(error);
                }
            }

            // Nothing is shown before the request starts.
            @Override
            public void beforeRequest() {

            }
        });
    }
}
