/*
 * Serves the people-management screen: a paged, category-filtered list of people, and disabling or
 * enabling a single user. Each method reads the view from getView() at call time and passes a
 * userId map or paging arguments to LiveInteractor. Its anonymous RequestCallBack reports to the
 * matching view method only if that captured view was non-null. disable and enable discard the
 * response body and report success with the list position the caller gave them.
 */
package com.example.fmd.live.presenter;

import com.example.fmd.bean.BaseBean;
import com.example.fmd.contract.base.BasePresenter;
import com.example.fmd.live.contract.PeopleManagerActivityContract;
import com.example.fmd.live.interactor.LiveInteractor;
import com.example.fmd.live.moudle.LivePeopleBean;
import com.example.fmd.net.callBack.RequestCallBack;

import java.util.HashMap;
import java.util.Map;

public class PeopleManagerActivityPresenter extends BasePresenter<PeopleManagerActivityContract.View, BaseBean> implements PeopleManagerActivityContract.Presenter {

    /**
     * One interactor shared by the list, disable and enable requests.
     */
    private LiveInteractor interactor = new LiveInteractor();

    @Override
    public void peopleList(int pageNo, int pageSize, String category) {
        PeopleManagerActivityContract.View view = getView();
        // category and the paging values go to the interactor unchanged, with no checks here.
        interactor.peopleList(pageNo, pageSize, category, new RequestCallBack<LivePeopleBean>() {
            @Override
            public void onSuccess(LivePeopleBean data) {
                if (view != null) {
                    view.peopleListSuccess(data);
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.peopleListError(error);
                }
            }

            @Override
            public void beforeRequest() {

            }
        });
    }

    /**
     * position is never sent in the request. It only travels to disableSuccess so the view knows
     * which item the result is for, and the error callback does not receive it.
     */
    @Override
    public void disable(String userId, int position) {
        PeopleManagerActivityContract.View view = getView();
        Map params = new HashMap();
        params.put("userId", userId);
        // Untyped callback: whatever the server returns is dropped, and success is signalled only
        // through the position.
        interactor.peopleDisable(params, new RequestCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (view != null) {
                    view.disableSuccess(position);
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.disableError(error);
                }
            }

            @Override
            public void beforeRequest() {

            }
        });
    }

    /**
     * Same shape as disable, but it calls peopleEnable and reports through enableSuccess and
     * enableError.
     */
    @Override
    public void enable(String userId, int position) {
        PeopleManagerActivityContract.View view = getView();
        Map params = new HashMap();
        params.put("userId", userId);
        interactor.peopleEnable(params, new RequestCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (view != null) {
                    view.enableSuccess(position);
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.enableError(error);

                }
            }

            @Override
            public void beforeRequest() {

            }
        });
    }
}
