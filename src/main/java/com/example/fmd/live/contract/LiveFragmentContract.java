/*
 * MVP contract of the live list screen: each Presenter request answers with exactly one matching
 * Success or Error method on the View, covering the plain and recommended paged room lists and the
 * user signatures for a user id or a device id.
 */
package com.example.fmd.live.contract;

import com.example.fmd.contract.base.IPresenter;
import com.example.fmd.contract.base.IView;
import com.example.fmd.live.moudle.LiveList;

public interface LiveFragmentContract {
    interface View extends IView {
        void liveListSuccess(LiveList liveList);

        void liveListError(String message);

        void getUsersigSuccess(String userSig);

        void getUsersigError(String message);

        void getTempUsersigSuccess(String userSig);

        void getTempUsersigError(String message);

        /**
         * Unlike liveListSuccess, hands back the page number, so the view can tell a first page
         * from a later one.
         */
        void liveListRecommendSuccess(LiveList liveList, int page);

        void liveListRecommendError(String message);
    }

    interface Presenter extends IPresenter<View> {
        void liveList(int pageNo, int pageSize);

        void getUsersig(String id);

        /**
         * Asks for a signature by device id where getUsersig takes a user id.
         */
        void getTempUsersig(String deviceId);

        void liveListRecommend(int pageNo, int pageSize);
    }
}
