package com.example.fmd.live.contract;

import com.example.fmd.contract.base.IPresenter;
import com.example.fmd.contract.base.IView;

/**
 * Anchor screen contract: pushLiveEnd reports the end of the live.
 */
public interface TCCameraAnchorContract {
  interface View extends IView {
    void pushLiveEndSuccess();

    void pushLiveEndError(String msg);
  }

  interface Presenter extends IPresenter<View> {
    void pushLiveEnd();
  }
}
