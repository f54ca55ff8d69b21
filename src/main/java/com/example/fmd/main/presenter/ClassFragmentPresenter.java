/*
 * Sends two category requests through one HomePageFragmentInteractor and routes each result to the
 * matching success or error method of the view. Each method reads getView() once, when the request
 * starts, and the callback checks only that captured value. A result therefore goes to the view
 * seen at the start, and is dropped if no view was attached then. beforeRequest is empty in both
 * callbacks, so nothing runs before the request.
 */
package com.example.fmd.main.presenter;

import com.example.fmd.bean.BaseBean;
import com.example.fmd.contract.base.BasePresenter;
import com.example.fmd.main.contract.ClassFragmentContract;
import com.example.fmd.main.interactor.HomePageFragmentInteractor;
import com.example.fmd.main.model.CategoryBean;
import com.example.fmd.main.model.SecondCategoryBean;
import com.example.fmd.net.callBack.RequestCallBack;

/**
 * 分类：一级分类列表和一个一级分类下的二级分类
 */
public class ClassFragmentPresenter extends BasePresenter<ClassFragmentContract.View, BaseBean>
        implements ClassFragmentContract.Presenter {

    private HomePageFragmentInteractor interactor;

    public ClassFragmentPresenter() {
        interactor = new HomePageFragmentInteractor();
    }

    @Override
    public void categoryList(String parentId) {
        // Captured before the asynchronous call. If it is null, both the success and the error
        // outcome are silently ignored.
        final ClassFragmentContract.View view = getView();
        interactor.categoryList(parentId, new RequestCallBack<CategoryBean>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onSuccess(CategoryBean response) {
                if (view != null) {
                    // The whole CategoryBean is handed on; the view unpacks the list itself.
                    view.categoryListSuccess(response);
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.categoryListError(error);
                }
            }
        });
    }

    @Override
    public void categoryCurrent(String parentId) {
        final ClassFragmentContract.View view = getView();
        // Same flow as categoryList, but it asks for the sub-categories under parentId and reports
        // them through the categoryCurrent methods.
        interactor.categoryCurrent(parentId, new RequestCallBack<SecondCategoryBean>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onSuccess(SecondCategoryBean response) {
                if (view != null) {
                    view.categoryCurrentSuccess(response);
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.categoryCurrentError(error);
                }
            }
        });
    }
}
