/*
 * Wraps a page of audience members as a list of PeopleBean rows; each row carries the viewer's id,
 * nickname, avatar URL and speaking status.
 */
package com.example.fmd.live.moudle;

import java.util.List;

/**
 * One page of the anchor's audience. speakerStatus 1 may speak, 2 muted.
 */
public class LivePeopleBean {
    /**
     * Null until set, so callers iterating records should check for null first.
     */
    private List<PeopleBean> records;

    public List<PeopleBean> getRecords() {
        return records;
    }

    public void setRecords(List<PeopleBean> records) {
        this.records = records;
    }

    public static class PeopleBean {
        private String userId;
        private String nickname;
        private String headImageUrl;
        /**
         * A plain int, so an unset value reads 0, which is neither of the two documented states.
         */
        private int speakerStatus;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public int getSpeakerStatus() {
            return speakerStatus;
        }

        public void setSpeakerStatus(int speakerStatus) {
            this.speakerStatus = speakerStatus;
        }
    }
}
