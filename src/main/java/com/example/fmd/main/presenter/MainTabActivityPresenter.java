/*
 * Asks the home-page interactor for version information and hands the result to the main tab view:
 * a VersionBean on success, the error text on failure. checkVersion reads the view once, before
 * the request starts. Both callbacks deliver to that captured reference and do nothing if it was
 * null at that moment.
 */
package com.example.fmd.main.presenter;

import com.example.fmd.bean.BaseBean;
import com.example.fmd.bean.VersionBean;
import com.example.fmd.contract.base.BasePresenter;
import com.example.fmd.main.contract.MainTabActivityContract;
import com.example.fmd.main.interactor.HomePageFragmentInteractor;
import com.example.fmd.net.callBack.RequestCallBack;

/**
 * 版本检查
 */
public class MainTabActivityPresenter extends BasePresenter<MainTabActivityContract.View, BaseBean>
        implements MainTabActivityContract.Presenter {

    private HomePageFragmentInteractor interactor;

    public MainTabActivityPresenter() {
        interactor = new HomePageFragmentInteractor();
    }

    @Override
    public void checkVersion() {
        final MainTabActivityContract.View view = getView();
        // beforeRequest is left empty, so this presenter shows no loading state while the request
        // runs.
        interactor.checkVersion(new RequestCallBack<VersionBean>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onSuccess(VersionBean response) {
                if (view != null) {
                    view.checkVersionSuccess(response);
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.checkVersionError(error);
                }
            }
        });
    }
}
