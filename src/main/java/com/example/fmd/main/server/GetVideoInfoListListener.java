package com.example.fmd.main.server;

/**
 * Listener for a loaded video information list (held by VideoDetailActivity).
 */
public interface GetVideoInfoListListener {
}
