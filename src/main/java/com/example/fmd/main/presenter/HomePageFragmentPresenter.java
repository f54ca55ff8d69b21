/*
 * Starts each home-page request through one HomePageFragmentInteractor and sends its result to the
 * view's matching success or error method. Every method captures getView() before the request, and
 * its callback checks only that captured value. So a result reaches the view present at the start,
 * and is dropped if none was attached then. The banner, group, haggle and crowdfunding lists pass
 * only response.records to the view. The live recommendation passes the whole LiveList, and the
 * two usersig requests pass the raw string.
 */
package com.example.fmd.main.presenter;

import com.example.fmd.bean.BaseBean;
import com.example.fmd.bean.ListResultBean;
import com.example.fmd.contract.base.BasePresenter;
import com.example.fmd.live.moudle.LiveList;
import com.example.fmd.main.contract.HomePageFragmentContract;
import com.example.fmd.main.interactor.HomePageFragmentInteractor;
import com.example.fmd.main.model.CrowdfundRecordsBean;
import com.example.fmd.main.model.GroupRecordsBean;
import com.example.fmd.main.model.HaggleRecordsBean;
import com.example.fmd.main.model.HomeBannerBean;
import com.example.fmd.net.callBack.RequestCallBack;

/**
 * 首页：轮播图、拼团、砍价、众筹、推荐直播，以及进入直播间用的 usersig
 */
public class HomePageFragmentPresenter extends BasePresenter<HomePageFragmentContract.View, BaseBean>
        implements HomePageFragmentContract.Presenter {
    /** 首页的拼团、砍价按热度排序 */
    private static final String ORDER_HOT = "hot";

    /**
     * Created in the constructor and shared by all seven requests; the presenter holds no other
     * state.
     */
    private HomePageFragmentInteractor interactor;

    public HomePageFragmentPresenter() {
        interactor = new HomePageFragmentInteractor();
    }

    @Override
    public void getBanner(String type) {
        final HomePageFragmentContract.View view = getView();
        interactor.getHomeBanner(type, new RequestCallBack<ListResultBean<HomeBannerBean>>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onSuccess(ListResultBean<HomeBannerBean> response) {
                if (view != null) {
                    // Only records is forwarded, so a null records list reaches the view as null.
                    view.getBannerSuccess(response.records);
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    // The error text from the interactor is passed on unchanged.
                    view.getBannerError(error);
                }
            }
        });
    }

    @Override
    public void getCrowdfundinList() {
        final HomePageFragmentContract.View view = getView();
        // Takes no order or paging argument, unlike the group and haggle lists.
        interactor.getCrowdfundinList(new RequestCallBack<ListResultBean<CrowdfundRecordsBean>>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onSuccess(ListResultBean<CrowdfundRecordsBean> response) {
                if (view != null) {
                    view.getCrowdfundinListSuccess(response.records);
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.getCrowdfundinListError(error);
                }
            }
        });
    }

    @Override
    public void getHotFight() {
        final HomePageFragmentContract.View view = getView();
        // The interactor's group list, sorted by ORDER_HOT, is reported through getHotFightSuccess
        // and getHotFightError.
        interactor.getGroupList(ORDER_HOT, new RequestCallBack<ListResultBean<GroupRecordsBean>>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onSuccess(ListResultBean<GroupRecordsBean> response) {
                if (view != null) {
                    view.getHotFightSuccess(response.records);
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.getHotFightError(error);
                }
            }
        });
    }

    @Override
    public void getBargainList() {
        final HomePageFragmentContract.View view = getView();
        // The haggle list, also sorted by ORDER_HOT, is reported as the bargain list. Errors go to
        // getBargainListtError.
        interactor.getHaggleList(ORDER_HOT, new RequestCallBack<ListResultBean<HaggleRecordsBean>>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onSuccess(ListResultBean<HaggleRecordsBean> response) {
                if (view != null) {
                    view.getBargainListSuccess(response.records);
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.getBargainListtError(error);
                }
            }
        });
    }

    @Override
    public void liveListRecommend(int page, int pageSize) {
        final HomePageFragmentContract.View view = getView();
        // page and pageSize are passed through without a range check. The whole LiveList, not just
        // a records list, reaches the view.
        interactor.liveListRecommend(page, pageSize, new RequestCallBack<LiveList>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onSuccess(LiveList response) {
                if (view != null) {
                    view.liveListRecommendSuccess(response);
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.liveListRecommendError(error);
                }
            }
        });
    }

    @Override
    public void getUsersig(String userId) {
        final HomePageFragmentContract.View view = getView();
        interactor.getUsersig(userId, new RequestCallBack<String>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onSuccess(String response) {
                if (view != null) {
                    // The signature string is handed on exactly as the interactor returns it.
                    view.getUsersigSuccess(response);
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.getUsersigError(error);
                }
            }
        });
    }

    @Override
    public void getTempUsersig(String deviceId) {
        final HomePageFragmentContract.View view = getView();
        // Works like getUsersig, but it is keyed by deviceId and reported through the temp
        // methods. Nothing here links the two signatures.
        interactor.getTempUsersig(deviceId, new RequestCallBack<String>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onSuccess(String response) {
                if (view != null) {
                    view.getTempUsersigSuccess(response);
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.getTempUsersigError(error);
                }
            }
        });
    }
}
