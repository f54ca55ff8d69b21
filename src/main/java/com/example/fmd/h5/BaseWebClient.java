package com.example.fmd.h5;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Web client that shows the loading bar of its ProgressWebView from page start to page end.
 */
public class BaseWebClient extends WebViewClient {
    private final ProgressWebView progressWebView;

    public BaseWebClient(ProgressWebView progressWebView) {
        this.progressWebView = progressWebView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        progressWebView.setProgress(0);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        progressWebView.setProgress(100);
    }
}
