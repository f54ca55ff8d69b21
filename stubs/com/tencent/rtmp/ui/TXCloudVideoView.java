// Stand-in for Tencent LiteAV's video surface (native renderer, not served): a plain FrameLayout.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The real view places its debug overlay with these margins; the stand-in has no overlay. */
    public void setLogMargin(float left, float right, float top, float bottom) {
    }
}
