package com.example.fmd.h5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebView;

/**
 * X5 web view with a thin loading bar along its top edge, driven by BaseWebChromeClient.
 */
public class ProgressWebView extends WebView {
    private final ProgressBar progressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                (int) (3 * context.getResources().getDisplayMetrics().density)));
    }

    /**
     * Shows the loading bar at newProgress (0-100) and hides it once the page is complete.
     */
    public void setProgress(int newProgress) {
        progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        progressBar.setProgress(newProgress);
    }
}
