package com.example.fmd.main.ui;

import com.example.fmd.main.model.VideoModel;

/**
 * Loads video information for the player and reports it to one listener.
 */
public class SuperVodListLoader {

    private OnVodInfoLoadListener mOnVodInfoLoadListener;

    public void setOnVodInfoLoadListener(OnVodInfoLoadListener listener) {
        mOnVodInfoLoadListener = listener;
    }

    public interface OnVodInfoLoadListener {
        void onSuccess(VideoModel videoModel);

        void onFail(int errCode);
    }
}
