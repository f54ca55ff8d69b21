/*
 * Holds a goods detail as parsed by Gson: info carries the description, the prices and the
 * attachments, and haggle carries the bargain fields. Prices stay the strings the server sent,
 * while counts and types are ints. Gson fills the fields by name, so each must match its JSON key.
 * Neither type is Parcelable.
 */
package com.example.fmd.shop.model;

import java.util.List;

/**
 * Goods detail. info.type: 1 plain sale, 2 group buy, 3 bargain; haggle is the user's running bargain or null.
 */
public class GoodsDetailBean {
    /**
     * Null if the response has no info object; every price and the goods type live in it.
     */
    private InfoBean info;
    /**
     * Null when the JSON has no haggle object.
     */
    private HaggleBean haggle;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public HaggleBean getHaggle() {
        return haggle;
    }

    public void setHaggle(HaggleBean haggle) {
        this.haggle = haggle;
    }

    public static class InfoBean {
        private String id;
        /**
         * Left at 0 when the key is absent, which is none of the values 1, 2 or 3.
         */
        private int type;
        private String name;
        private String goodsSn;
        /**
         * Prices are kept as strings, so any arithmetic or comparison has to parse them first, and
         * a null string is possible.
         */
        private String retailPrice;
        private String haggleMinPrice;
        private String groupPrice;
        /**
         * Left at 0 when the key is absent.
         */
        private int groupMemberCount;
        private String goodsDesc;
        /**
         * Null when the key is absent; an empty array gives an empty list.
         */
        private List<AttachmentEntityListBean> attachmentEntityList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGoodsSn() {
            return goodsSn;
        }

        public void setGoodsSn(String goodsSn) {
            this.goodsSn = goodsSn;
        }

        public String getRetailPrice() {
            return retailPrice;
        }

        public void setRetailPrice(String retailPrice) {
            this.retailPrice = retailPrice;
        }

        public String getHaggleMinPrice() {
            return haggleMinPrice;
        }

        public void setHaggleMinPrice(String haggleMinPrice) {
            this.haggleMinPrice = haggleMinPrice;
        }

        public String getGroupPrice() {
            return groupPrice;
        }

        public void setGroupPrice(String groupPrice) {
            this.groupPrice = groupPrice;
        }

        public int getGroupMemberCount() {
            return groupMemberCount;
        }

        public void setGroupMemberCount(int groupMemberCount) {
            this.groupMemberCount = groupMemberCount;
        }

        public String getGoodsDesc() {
            return goodsDesc;
        }

        public void setGoodsDesc(String goodsDesc) {
            this.goodsDesc = goodsDesc;
        }

        public List<AttachmentEntityListBean> getAttachmentEntityList() {
            return attachmentEntityList;
        }

        public void setAttachmentEntityList(List<AttachmentEntityListBean> attachmentEntityList) {
            this.attachmentEntityList = attachmentEntityList;
        }
    }

    /**
     * A picture or, with type 2, a video.
     */
    public static class AttachmentEntityListBean {
        private String url;
        /**
         * An absent key reads as 0, not 2.
         */
        private int type;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * id is the value haggleDetail takes as its path id; orderId links the bargain to an order.
     */
    public static class HaggleBean {
        private String id;
        private String orderId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
