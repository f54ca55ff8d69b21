/*
 * MVP contract for the home page. The presenter declares seven requests: banner by type,
 * crowdfunding list, hot fight, bargain list, paged recommended live list, and signatures keyed by
 * a user ID or by a device ID. The view declares a success and an error callback for each, with
 * errors passed as a message string.
 */
package com.example.fmd.main.contract;

import com.example.fmd.contract.base.IPresenter;
import com.example.fmd.contract.base.IView;
import com.example.fmd.live.moudle.LiveList;
import com.example.fmd.main.model.CrowdfundRecordsBean;
import com.example.fmd.main.model.GroupRecordsBean;
import com.example.fmd.main.model.HaggleRecordsBean;
import com.example.fmd.main.model.HomeBannerBean;

import java.util.ArrayList;
import java.util.List;

public interface HomePageFragmentContract {
  interface View extends IView {
    void getBannerSuccess(List<HomeBannerBean> homeBannerBeanList);

    void getBannerError(String message);

    void getCrowdfundinListSuccess(List<CrowdfundRecordsBean> mCrowdfundRecordsBeans);

    void getCrowdfundinListError(String message);

    void getHotFightSuccess(ArrayList<GroupRecordsBean> mHotGroupRecordsBeans);

    void getHotFightError(String message);

    void getBargainListSuccess(ArrayList<HaggleRecordsBean> mHaggleRecordsBeans);

    void getBargainListtError(String message);

    void liveListRecommendSuccess(LiveList mLiveLists);

    void liveListRecommendError(String message);

    void getUsersigSuccess(String userSig);

    void getUsersigError(String message);

    void getTempUsersigSuccess(String userSig);

    void getTempUsersigError(String message);
  }

  interface Presenter extends IPresenter<View> {
    void getBanner(String type);

    void getCrowdfundinList();

    void getHotFight();

    void getBargainList();

    /**
     * page and pageSize select one page, and the result arrives as a single LiveList in
     * liveListRecommendSuccess.
     */
    void liveListRecommend(int page, int pageSize);

    void getUsersig(String userId);

    /**
     * The temporary signature is requested with a device ID instead of a user ID and reported
     * through its own callback pair.
     */
    void getTempUsersig(String deviceId);
  }
}
