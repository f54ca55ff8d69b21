/*
 * Plain data holder for one page of short videos. records is the stored list, which stays null
 * until set. Each entry carries an id, a cover, a duration and a like count.
 */
package com.example.fmd.main.model;

import java.util.List;

/**
 * One page of short videos (result of shortVideoList).
 */
public class ShortVideoListBean {
    private List<ShortVideoBean> records;

    public List<ShortVideoBean> getRecords() {
        return records;
    }

    public void setRecords(List<ShortVideoBean> records) {
        this.records = records;
    }

    /**
     * duration in seconds.
     */
    public static class ShortVideoBean {
        private String id;
        private String cover;
        /**
         * An int of seconds. Shown as m:ss, 125 becomes 2:05, because 125/60 is 2 and 125%60 is 5.
         */
        private int duration;
        /**
         * Primitive int, so an entry never given a like count reads as 0, not null.
         */
        private int likeCount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }
    }
}
