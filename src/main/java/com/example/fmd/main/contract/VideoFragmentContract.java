/*
 * MVP contract for loading short-video categories: a single argument-free request answered with a
 * VideoCategorieModel or an error message.
 */
package com.example.fmd.main.contract;

import com.example.fmd.contract.base.IPresenter;
import com.example.fmd.contract.base.IView;
import com.example.fmd.main.model.VideoCategorieModel;

public interface VideoFragmentContract {
  interface View extends IView {
    void shortCategoriesSuccess(VideoCategorieModel categorieModels);

    void shortCategoriesError(String message);
  }

  interface Presenter extends IPresenter<View> {
    void shortCategories();
  }

}
