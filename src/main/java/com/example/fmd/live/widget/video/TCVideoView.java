/*
 * Pairs one video view with its loading view. startLoading shows both; stopLoading hides the
 * indicator and, when asked, the video view too. The package-private userID and isUsed fields let
 * TCVideoViewMgr assign and free the slot.
 */
package com.example.fmd.live.widget.video;

import android.view.View;

import com.tencent.rtmp.ui.TXCloudVideoView;

/** One video slot of the room screen: the video view and its loading indicator. */
public class TCVideoView {
    public interface OnRoomViewListener {
        void onKickUser(String userID);
    }

    public final TXCloudVideoView videoView;
    final View loadingView;
    /**
     * Null while the slot is free; set to the owner's id when TCVideoViewMgr hands the slot out.
     */
    String userID;
    boolean isUsed;

    TCVideoView(TXCloudVideoView videoView, View loadingView) {
        this.videoView = videoView;
        this.loadingView = loadingView;
    }

    public void startLoading() {
        videoView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
    }

    public void stopLoading(boolean removeView) {
        loadingView.setVisibility(View.GONE);
        if (removeView) {
            videoView.setVisibility(View.GONE);
        }
    }
}
