// Stand-in for GSYVideoPlayer's player kernel interface (the real kernels are native decoders).
package com.shuyu.gsyvideoplayer.player;

import java.util.Map;

public interface IPlayerManager {
    void prepare(String url, Map<String, String> headers);

    void start();

    void pause();

    void release();

    boolean isPlaying();
}
