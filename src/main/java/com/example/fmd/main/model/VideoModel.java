/*
 * Carries what a player needs for one video in public fields: title, main address, length,
 * placeholder image and a list of per-rate addresses.
 */
package com.example.fmd.main.model;

import java.util.List;

public class VideoModel {   //播放视频信息

    //视频标题
    public String title;
    //直播地址
    public String videoURL;
    public int duration;//时长
    public String placeholderImage;//占位图
    //多码率地址
    public List<VideoPlayerURL> multiVideoURLs;
    public int appid;
    public String fileid;

    public static class VideoPlayerURL {
        public String title;
        public String url;

        public VideoPlayerURL() {
        }

        public VideoPlayerURL(String title, String url) {
            this.title = title;
            this.url = url;
        }

        @Override
        public String toString() {
            // Labels its output SuperPlayerUrl rather than VideoPlayerURL, so search logs for that
            // tag.
            return "SuperPlayerUrl{" +
                    "title='" + title + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

}
