/*
 * MVP contract for the main tab screen's version check: checkVersion takes no arguments, and its
 * result comes back as a VersionBean or an error message.
 */
package com.example.fmd.main.contract;

import com.example.fmd.bean.VersionBean;
import com.example.fmd.contract.base.IPresenter;
import com.example.fmd.contract.base.IView;

public interface MainTabActivityContract {
  interface View extends IView {
    void checkVersionSuccess(VersionBean versionBean);

    void checkVersionError(String message);
  }

  interface Presenter extends IPresenter<View> {
    void checkVersion();

  }
}
