/*
 * Passes each progress value (0-100) to ProgressWebView.setProgress, which hides the bar at 100,
 * and then lets the base client handle it as well.
 */
package com.example.fmd.h5;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Chrome client that moves the loading bar of its ProgressWebView.
 */
public class BaseWebChromeClient extends WebChromeClient {
    private final ProgressWebView progressWebView;

    public BaseWebChromeClient(ProgressWebView progressWebView) {
        this.progressWebView = progressWebView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        progressWebView.setProgress(newProgress);
        super.onProgressChanged(view, newProgress);
    }
}
