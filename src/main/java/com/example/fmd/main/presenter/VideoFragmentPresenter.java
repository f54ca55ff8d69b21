/*
 * Requests the list of short-video categories through the home-page interactor and forwards the
 * VideoCategorieModel or the error text to the video tab's view.
 */
package com.example.fmd.main.presenter;

import com.example.fmd.bean.BaseBean;
import com.example.fmd.contract.base.BasePresenter;
import com.example.fmd.main.contract.VideoFragmentContract;
import com.example.fmd.main.interactor.HomePageFragmentInteractor;
import com.example.fmd.main.model.VideoCategorieModel;
import com.example.fmd.net.callBack.RequestCallBack;

/**
 * Loads the short-video categories for the video tab.
 */
public class VideoFragmentPresenter extends BasePresenter<VideoFragmentContract.View, BaseBean> implements VideoFragmentContract.Presenter {
    private HomePageFragmentInteractor interactor = new HomePageFragmentInteractor();

    @Override
    public void shortCategories() {
        // The view is read once, before the request. If it is null at that moment, neither outcome
        // is delivered.
        VideoFragmentContract.View view = getView();
        interactor.shortvideoCategories(new RequestCallBack<VideoCategorieModel>() {
            @Override
            public void onSuccess(VideoCategorieModel data) {
                if (view != null) {
                    view.shortCategoriesSuccess(data);
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.shortCategoriesError(error);
                }
            }

            // beforeRequest is left empty, so no progress state comes from here.
            @Override
            public void beforeRequest() {

            }
        });
    }
}
