// Stand-in for GSYVideoPlayer's ExoPlayer kernel (a video renderer, not served): it keeps the source and the
// playing state through prepare/start/pause/release and decodes nothing.
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

import java.util.Map;

public class Exo2PlayerManager implements IPlayerManager {
    private String url;
    private boolean playing;

    @Override
    public void prepare(String url, Map<String, String> headers) {
        this.url = url;
        playing = false;
    }

    @Override
    public void start() {
        if (url != null) {
            playing = true;
        }
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void release() {
        url = null;
        playing = false;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }
}
