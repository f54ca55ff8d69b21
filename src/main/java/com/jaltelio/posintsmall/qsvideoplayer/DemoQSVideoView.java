package com.jaltelio.posintsmall.qsvideoplayer;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The goods video view. It stands in for a player built on the QSVideoPlayer library (not served):
 * it shows the cover and keeps the player state (url, playing or paused, position, mute); a tap
 * toggles play and pause. No video is decoded.
 */
public class DemoQSVideoView extends FrameLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSE = 5;

    private final ImageView coverImageView;
    private String url;
    private int state = STATE_NORMAL;
    private int position;

    public DemoQSVideoView(Context context) {
        super(context);
        coverImageView = new ImageView(context);
        addView(coverImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying()) pause();
                else play();
            }
        });
    }

    public ImageView getCoverImageView() {
        return coverImageView;
    }

    public void setUp(String url, Object... objects) {
        this.url = url;
        state = STATE_NORMAL;
        position = 0;
    }

    public void play() {
        if (url != null) state = STATE_PLAYING;
    }

    public void pause() {
        if (state == STATE_PLAYING) state = STATE_PAUSE;
    }

    public void release() {
        state = STATE_NORMAL;
    }

    public void seekTo(int position) {
        this.position = position;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public int getPosition() {
        return position;
    }

    public int getCurrentState() {
        return state;
    }

    public void setMute(boolean mute) {
    }

    public void setAspectRatio(int aspectRatio) {
    }

    /** No floating window is offered. */
    public boolean isSystemFloatMode() {
        return false;
    }

    public void quitWindowFloat() {
    }
}
