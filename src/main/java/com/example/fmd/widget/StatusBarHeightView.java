package com.example.fmd.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for the mall's status-bar spacer (attribute use_type: 0 height, 1 top padding).
 */
public class StatusBarHeightView extends com.jaltelio.posintsmall.widget.StatusBarHeightView {
    public StatusBarHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
