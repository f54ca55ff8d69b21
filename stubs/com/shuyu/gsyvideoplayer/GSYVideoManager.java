// Stand-in for GSYVideoPlayer's manager (the library is not served; its kernels are native): one player kernel
// per process, shared by the inline and the fullscreen view, and the way back from window fullscreen.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private final IPlayerManager player = new Exo2PlayerManager();

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public IPlayerManager getPlayer() {
        return player;
    }

    /** Leaves window fullscreen if the activity shows a fullscreen player; true when it did. */
    public static boolean backFromWindowFull(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        GSYVideoPlayer full = content.findViewById(GSYVideoPlayer.FULLSCREEN_ID);
        if (full == null) {
            return false;
        }
        full.getSmallPlayer().clearFullscreenLayout();
        return true;
    }
}
