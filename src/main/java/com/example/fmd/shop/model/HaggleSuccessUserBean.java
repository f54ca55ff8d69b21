/*
 * Wraps a list of helper records, each holding one head image URL; the list is stored and returned
 * as given and is null until set.
 */
package com.example.fmd.shop.model;

import java.util.List;

/**
 * Users who helped a bargain.
 */
public class HaggleSuccessUserBean {
    private List<HaggleSuccessUserList> records;

    public List<HaggleSuccessUserList> getRecords() {
        return records;
    }

    public void setRecords(List<HaggleSuccessUserList> records) {
        this.records = records;
    }

    public static class HaggleSuccessUserList {
        private String headImgUrl;

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }
    }
}
