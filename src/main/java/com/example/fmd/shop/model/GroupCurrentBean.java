/*
 * Holds a list of open group records for one goods, each a flat set of strings and ints with
 * getters and setters and no validation. The list is stored and returned as given, so changes a
 * caller makes to it show through this object, and it stays null until set.
 */
package com.example.fmd.shop.model;

import java.util.List;

/**
 * Open group-buy orders of one goods.
 */
public class GroupCurrentBean {
    private List<CurrentGroupRecordsBean> records;

    public List<CurrentGroupRecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<CurrentGroupRecordsBean> records) {
        this.records = records;
    }

    public static class CurrentGroupRecordsBean {
        private String id;
        private String userId;
        private String nickname;
        /**
         * Two head image fields exist side by side; nothing here picks between them.
         */
        private String userHeadImage;
        private String wxHeadImage;
        /**
         * Kept as text; anything that counts down to it must parse it itself.
         */
        private String groupEndTime;
        /**
         * The two counts are independent ints with no check between them; a reader comparing them,
         * e.g. 3 and 1, gets a gap of 2.
         */
        private int minGroupMemberCount;
        private int groupMemberCount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getUserHeadImage() {
            return userHeadImage;
        }

        public void setUserHeadImage(String userHeadImage) {
            this.userHeadImage = userHeadImage;
        }

        public String getWxHeadImage() {
            return wxHeadImage;
        }

        public void setWxHeadImage(String wxHeadImage) {
            this.wxHeadImage = wxHeadImage;
        }

        public String getGroupEndTime() {
            return groupEndTime;
        }

        public void setGroupEndTime(String groupEndTime) {
            this.groupEndTime = groupEndTime;
        }

        public int getMinGroupMemberCount() {
            return minGroupMemberCount;
        }

        public void setMinGroupMemberCount(int minGroupMemberCount) {
            this.minGroupMemberCount = minGroupMemberCount;
        }

        public int getGroupMemberCount() {
            return groupMemberCount;
        }

        public void setGroupMemberCount(int groupMemberCount) {
            this.groupMemberCount = groupMemberCount;
        }
    }
}
