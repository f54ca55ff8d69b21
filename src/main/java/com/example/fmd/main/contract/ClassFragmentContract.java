/*
 * MVP contract for a category screen. The presenter takes a parent ID for two requests, a
 * CategoryBean list and a current SecondCategoryBean, and the view gets a success or an error
 * callback for each.
 */
package com.example.fmd.main.contract;

import com.example.fmd.contract.base.IPresenter;
import com.example.fmd.contract.base.IView;
import com.example.fmd.main.model.CategoryBean;
import com.example.fmd.main.model.SecondCategoryBean;

public interface ClassFragmentContract {
  interface View extends IView {
    void categoryListSuccess(CategoryBean categoryBean);

    void categoryListError(String message);

    void categoryCurrentSuccess(SecondCategoryBean secondCategoryBean);

    void categoryCurrentError(String message);

  }

  interface Presenter extends IPresenter<View> {
    void categoryList(String parentId);

    void categoryCurrent(String parentId);

  }
}
