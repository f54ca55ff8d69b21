package com.example.fmd.main.adapter;

import com.example.fmd.main.model.VideoModel;

/**
 * Video list of the player screen; its item-click listener is implemented by VideoDetailActivity.
 */
public class TCVodPlayerListAdapter {

    public interface OnItemClickLitener {
        void onItemClick(int position, VideoModel videoModel);
    }
}
