package com.example.fmd.live.contract;

import com.example.fmd.contract.base.IPresenter;
import com.example.fmd.contract.base.IView;
import com.example.fmd.live.moudle.LivePeopleBean;

/**
 * Audience contract: a paged, searchable list, and muting or unmuting the viewer at a row.
 */
public interface PeopleManagerActivityContract {
  interface View extends IView {
    void peopleListSuccess(LivePeopleBean livePeopleBean);

    void peopleListError(String error);

    void enableSuccess(int pos);

    void enableError(String error);

    void disableSuccess(int pos);

    void disableError(String error);
  }

  interface Presenter extends IPresenter<View> {
    void peopleList(int pageNo, int pageSize, String category);

    void disable(String userId, int pos);

    void enable(String userId, int pos);
  }
}
