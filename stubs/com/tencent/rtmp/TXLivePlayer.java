// Stand-in for Tencent LiteAV's live player (a native renderer, not served): it takes the play URL,
// reports the play-begin event on the main thread and stops there. No media is fetched or drawn.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private TXCloudVideoView view;
    private String url;

    public TXLivePlayer(Context context) {
    }

    public void setConfig(TXLivePlayConfig config) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    /** Returns -1 for a URL the player cannot take (none, or a scheme it does not play), else 0. */
    public int startPlay(String playUrl, int type) {
        if (playUrl == null || !(playUrl.startsWith("rtmp://") || playUrl.startsWith("http://")
                || playUrl.startsWith("https://"))) {
            return -1;
        }
        url = playUrl;
        handler.post(() -> {
            if (url != null && listener != null) {
                Bundle param = new Bundle();
                param.putString(TXLiveConstants.EVT_DESCRIPTION, "play begin " + url);
                listener.onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, param);
            }
        });
        return 0;
    }

    /** FLV only, as on the real player. */
    public int switchStream(String playUrl) {
        if (url == null || playUrl == null || !playUrl.contains(".flv")) {
            return -1;
        }
        url = playUrl;
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        url = null;
        handler.removeCallbacksAndMessages(null);
        return 0;
    }
}
