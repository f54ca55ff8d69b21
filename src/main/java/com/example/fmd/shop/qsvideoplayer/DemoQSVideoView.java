package com.example.fmd.shop.qsvideoplayer;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

/**
 * Banner video of the goods screens: a VideoView with a cover image on top. A tap plays or pauses;
 * the cover shows until playback starts and again after release.
 */
public class DemoQSVideoView extends FrameLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSE = 3;
    /** Playback ran to its end or failed: there is no position worth keeping. */
    public static final int STATE_AUTO_COMPLETE = 5;

    private final VideoView videoView;
    private final ImageView coverImageView;
    private String url;
    private boolean mute;
    private int state = STATE_NORMAL;

    public DemoQSVideoView(Context context) {
        super(context);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        coverImageView = new ImageView(context);
        addView(coverImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(mp -> mp.setVolume(mute ? 0f : 1f, mute ? 0f : 1f));
        videoView.setOnCompletionListener(mp -> state = STATE_AUTO_COMPLETE);
        videoView.setOnErrorListener((mp, what, extra) -> {
            state = STATE_AUTO_COMPLETE;
            return true;
        });
        setOnClickListener(v -> {
            if (isPlaying()) pause();
            else play();
        });
    }

    public ImageView getCoverImageView() {
        return coverImageView;
    }

    /** Takes the video to play; the extra objects (title and the like) are not used. */
    public void setUp(String url, Object... objects) {
        this.url = url;
        state = STATE_NORMAL;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /** The view keeps the aspect ratio its layout gives it. */
    public void setAspectRatio(int type) {
    }

    public void play() {
        if (url == null) return;
        if (state == STATE_NORMAL || state == STATE_AUTO_COMPLETE) videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        coverImageView.setVisibility(View.GONE);
        state = STATE_PLAYING;
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            videoView.pause();
            state = STATE_PAUSE;
        }
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public void seekTo(int position) {
        videoView.seekTo(position);
    }

    public int getPosition() {
        return videoView.getCurrentPosition();
    }

    public int getCurrentState() {
        return state;
    }

    public void release() {
        videoView.stopPlayback();
        coverImageView.setVisibility(View.VISIBLE);
        state = STATE_NORMAL;
    }

    /** This view never leaves the screen for a floating window. */
    public boolean isSystemFloatMode() {
        return false;
    }

    public void quitWindowFloat() {
    }
}
