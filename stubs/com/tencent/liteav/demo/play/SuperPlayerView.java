// Stand-in for the LiteAV SuperPlayer view (SDK demo code on a native renderer, never published): only the
// callback interface that the app implements.
package com.tencent.liteav.demo.play;

public class SuperPlayerView {
    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();
    }
}
