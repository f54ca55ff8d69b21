/*
 * Gives BaseFragment the fragment_integral layout to inflate through getLayoutId; createPresenter
 * returns null and initViews leaves the inflated view as it is.
 */
package com.example.fmd.main.ui;

import android.view.View;

import com.example.fmd.R;
import com.example.fmd.base.BaseFragment;
import com.example.fmd.contract.base.IPresenter;

/**
 * A simple {@link BaseFragment} subclass.
 */
public class IntegralFragment extends BaseFragment {

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews(View view) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_integral;
    }
}
