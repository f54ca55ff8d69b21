// Stand-in for Tencent LiteAV's TXLivePushConfig (native SDK, not served): the pusher's settings.
package com.tencent.rtmp;

public class TXLivePushConfig {
    boolean frontCamera = true;

    public void setFrontCamera(boolean front) {
        frontCamera = front;
    }
}
