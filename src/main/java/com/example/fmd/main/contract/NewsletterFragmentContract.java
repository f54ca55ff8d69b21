/*
 * MVP contract for paged short-video lists filtered by category ID. The success callback passes a
 * type string alongside the list.
 */
package com.example.fmd.main.contract;

import com.example.fmd.contract.base.IPresenter;
import com.example.fmd.contract.base.IView;
import com.example.fmd.main.model.ShortVideoListBean;

public interface NewsletterFragmentContract {
  interface View extends IView {
    void shortVideoListSuccess(ShortVideoListBean shortVideoListBean,String type);

    void shortVideoListError(String message);
  }

  interface Presenter extends IPresenter<View> {
    void shortVideoList(int page,int pageSize,String categoryId);
  }
}
