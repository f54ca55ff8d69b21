package com.example.fmd.live.contract;

import com.example.fmd.contract.base.IPresenter;
import com.example.fmd.contract.base.IView;
import com.example.fmd.live.moudle.LiveInfoBean;

/**
 * Start-a-live contract: pushLiveInfo creates or updates the room, getUsersig signs the anchor in,
 * pushLive returns the pusher URL.
 */
public interface LiveContract {
  interface View extends IView {
    void pushLiveSuccess(String pusherUrl);

    void pushLiveError(String msg);

    void pushLiveInfoSuccess(LiveInfoBean liveInfoBean);

    void pushLiveInfoError(String msg);

    void getUsersigSuccess(String userSig);

    void getUsersigError(String msg);
  }

  interface Presenter extends IPresenter<View> {
    void pushLive();

    void pushLiveInfo(String cover, String name, String notice, String noticeCategory,
                      String noticeCategoryId, String categorySn, Long noticeExpireTime);

    void getUsersig(String id);
  }
}
