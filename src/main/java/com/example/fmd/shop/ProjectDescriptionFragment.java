/*
 * newInstance stores the introduction HTML under "introduce" in the fragment's arguments, which
 * Android keeps when it recreates the fragment. initViews reads it back and renders it in a
 * WebView. The fragment makes no requests.
 */
package com.example.fmd.shop;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.example.fmd.R;
import com.example.fmd.base.BaseFragment;
import com.example.fmd.contract.base.IPresenter;

/**
 * 项目简介: the crowdfunding project's introduction (HTML) in a WebView.
 */
public class ProjectDescriptionFragment extends BaseFragment {

    public static ProjectDescriptionFragment newInstance(String introduce) {
        ProjectDescriptionFragment fragment = new ProjectDescriptionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("introduce", introduce);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter, because the content arrives entirely through the arguments.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_project_description;
    }

    @Override
    public void initViews(View view) {
        String introduce = getArguments() == null ? null : getArguments().getString("introduce");
        WebView webView = view.findViewById(R.id.webView);
        // With a null base URL, relative links and images in the HTML cannot resolve. A missing
        // argument renders an empty page instead of passing null.
        webView.loadDataWithBaseURL(null, introduce == null ? "" : introduce, "text/html", "utf-8", null);
    }
}
