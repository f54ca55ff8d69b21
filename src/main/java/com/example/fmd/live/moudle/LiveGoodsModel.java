/*
 * Holds a list of live-stream goods records as plain fields with getters and setters, with no
 * parceling or other behavior. It uses the same field names as LiveGoodsBean, but many types
 * differ: most prices are int rather than double, and many text-like fields are typed Object
 * rather than String. Data goes in through the setters and out through the getters, with no
 * validation or conversion in between.
 */
package com.example.fmd.live.moudle;

import java.util.List;

public class LiveGoodsModel {

    /**
     * Stored separately from records, so nothing here keeps it equal to the list size. It is 0
     * until set.
     */
    private int total;
    /**
     * getRecords returns null until setRecords runs, so code that iterates the list has to handle
     * that case.
     */
    private List<LiveGoodModel> records;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<LiveGoodModel> getRecords() {
        return records;
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to that list are visible through
     * getRecords.
     */
    public void setRecords(List<LiveGoodModel> records) {
        this.records = records;
    }

    /**
     * One goods record. Unlike LiveGoodsBean.LiveGoodsList, it does not implement Parcelable, so
     * it cannot be put into a Parcel or Bundle as a Parcelable.
     */
    public static class LiveGoodModel {

        private String id;
        private String name;
        private String goodsSn;
        private String listPicUrl;
        /**
         * An int, so it holds whole amounts only. retailPrice below is the only double price in
         * this class, matching the type used in LiveGoodsBean.
         */
        private int marketPrice;
        private double retailPrice;
        private int type;
        /**
         * groupPrice and the two haggle prices are also int. Copying them into the bean's double
         * fields widens them without loss, but copying back needs an explicit cast that drops any
         * fraction, so 9.9 becomes 9.
         */
        private int groupPrice;
        private int haggleTargetPrice;
        private int haggleMinPrice;
        private int maxHaggleCount;
        private int groupMemberCount;
        private String categoryId;
        /**
         * Typed Object, not String, so the getter returns whatever was stored, and callers need a
         * type check before casting it.
         */
        private Object brandId;
        private int goodsNumber;
        private int isHot;
        /**
         * Typed Object, whereas createTime and updateTime below are String, so time values need
         * different handling depending on which field holds them.
         */
        private Object hotTime;
        private int isOnSale;
        private int isNew;
        private int isLimited;
        private int isDelete;
        /**
         * keywords, goodsBrief and the promotion, sales, department, updater, brand, category and
         * entity-list fields are all Object. Each holds any reference, including null, with no
         * conversion.
         */
        private Object keywords;
        private Object goodsBrief;
        /**
         * unitPrice, counterPrice and appExclusivePrice are int here but double in the bean, so
         * the same whole-number rule and cast apply.
         */
        private int unitPrice;
        private int counterPrice;
        private int sellVolume;
        private int isAppExclusive;
        private int appExclusivePrice;
        private String goodsDesc;
        private int sort;
        private Object promotionTag;
        private Object promotionDesc;
        private Object sales;
        /**
         * createUserId, createTime, updateTime, id, name, goodsSn, listPicUrl, categoryId and
         * goodsDesc stay String, matching the bean, so they copy across directly.
         */
        private String createUserId;
        private String createTime;
        private Object createUserDeptId;
        private Object updateUserId;
        private String updateTime;
        private Object brandName;
        private Object categoryName;
        /**
         * The entity-list fields are Object here but String in LiveGoodsBean, so copying between
         * the two classes needs a conversion for each one.
         */
        private Object attachmentEntityList;
        private Object goodsAttributeEntityList;
        private Object specificationEntityList;
        private Object goodsSkuEntityList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getListPicUrl() {
            return listPicUrl;
        }

        public void setListPicUrl(String listPicUrl) {
            this.listPicUrl = listPicUrl;
        }

        /**
         * Returns the stored int. It can be passed straight to the bean's double setter because
         * int widens to double.
         */
        public int getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(int marketPrice) {
            this.marketPrice = marketPrice;
        }

        public double getRetailPrice() {
            return retailPrice;
        }

        public void setRetailPrice(double retailPrice) {
            this.retailPrice = retailPrice;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getGroupPrice() {
            return groupPrice;
        }

        public void setGroupPrice(int groupPrice) {
            this.groupPrice = groupPrice;
        }

        public int getHaggleTargetPrice() {
            return haggleTargetPrice;
        }

        public void setHaggleTargetPrice(int haggleTargetPrice) {
            this.haggleTargetPrice = haggleTargetPrice;
        }

        public int getHaggleMinPrice() {
            return haggleMinPrice;
        }

        public void setHaggleMinPrice(int haggleMinPrice) {
            this.haggleMinPrice = haggleMinPrice;
        }

        public int getMaxHaggleCount() {
            return maxHaggleCount;
        }

        public void setMaxHaggleCount(int maxHaggleCount) {
            this.maxHaggleCount = maxHaggleCount;
        }

        public int getGroupMemberCount() {
            return groupMemberCount;
        }

        public void setGroupMemberCount(int groupMemberCount) {
            this.groupMemberCount = groupMemberCount;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        /**
         * Returns the stored Object unchanged. Turning it into the bean's String needs a cast or a
         * toString call, and toString throws a NullPointerException when the value is null.
         */
        public Object getBrandId() {
            return brandId;
        }

        public void setBrandId(Object brandId) {
            this.brandId = brandId;
        }

        public int getGoodsNumber() {
            return goodsNumber;
        }

        public void setGoodsNumber(int goodsNumber) {
            this.goodsNumber = goodsNumber;
        }

        public int getIsHot() {
            return isHot;
        }

        public void setIsHot(int isHot) {
            this.isHot = isHot;
        }

        public Object getHotTime() {
            return hotTime;
        }

        public void setHotTime(Object hotTime) {
            this.hotTime = hotTime;
        }

        public int getIsOnSale() {
            return isOnSale;
        }

        public void setIsOnSale(int isOnSale) {
            this.isOnSale = isOnSale;
        }

        public int getIsNew() {
            return isNew;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public int getIsLimited() {
            return isLimited;
        }

        public void setIsLimited(int isLimited) {
            this.isLimited = isLimited;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public Object getKeywords() {
            return keywords;
        }

        public void setKeywords(Object keywords) {
            this.keywords = keywords;
        }

        public Object getGoodsBrief() {
            return goodsBrief;
        }

        public void setGoodsBrief(Object goodsBrief) {
            this.goodsBrief = goodsBrief;
        }

        public int getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(int unitPrice) {
            this.unitPrice = unitPrice;
        }

        public int getCounterPrice() {
            return counterPrice;
        }

        public void setCounterPrice(int counterPrice) {
            this.counterPrice = counterPrice;
        }

        public int getSellVolume() {
            return sellVolume;
        }

        public void setSellVolume(int sellVolume) {
            this.sellVolume = sellVolume;
        }

        public int getIsAppExclusive() {
            return isAppExclusive;
        }

        public void setIsAppExclusive(int isAppExclusive) {
            this.isAppExclusive = isAppExclusive;
        }

        /**
         * Returns a whole-number amount. Any fractional part was already lost when an int was
         * stored.
         */
        public int getAppExclusivePrice() {
            return appExclusivePrice;
        }

        public void setAppExclusivePrice(int appExclusivePrice) {
            this.appExclusivePrice = appExclusivePrice;
        }

        public String getGoodsDesc() {
            return goodsDesc;
        }

        public void setGoodsDesc(String goodsDesc) {
            this.goodsDesc = goodsDesc;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public Object getPromotionTag() {
            return promotionTag;
        }

        public void setPromotionTag(Object promotionTag) {
            this.promotionTag = promotionTag;
        }

        public Object getPromotionDesc() {
            return promotionDesc;
        }

        public void setPromotionDesc(Object promotionDesc) {
            this.promotionDesc = promotionDesc;
        }

        public Object getSales() {
            return sales;
        }

        public void setSales(Object sales) {
            this.sales = sales;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Object getCreateUserDeptId() {
            return createUserDeptId;
        }

        public void setCreateUserDeptId(Object createUserDeptId) {
            this.createUserDeptId = createUserDeptId;
        }

        public Object getUpdateUserId() {
            return updateUserId;
        }

        public void setUpdateUserId(Object updateUserId) {
            this.updateUserId = updateUserId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public Object getBrandName() {
            return brandName;
        }

        public void setBrandName(Object brandName) {
            this.brandName = brandName;
        }

        public Object getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(Object categoryName) {
            this.categoryName = categoryName;
        }

        public Object getAttachmentEntityList() {
            return attachmentEntityList;
        }

        public void setAttachmentEntityList(Object attachmentEntityList) {
            this.attachmentEntityList = attachmentEntityList;
        }

        public Object getGoodsAttributeEntityList() {
            return goodsAttributeEntityList;
        }

        public void setGoodsAttributeEntityList(Object goodsAttributeEntityList) {
            this.goodsAttributeEntityList = goodsAttributeEntityList;
        }

        public Object getSpecificationEntityList() {
            return specificationEntityList;
        }

        public void setSpecificationEntityList(Object specificationEntityList) {
            this.specificationEntityList = specificationEntityList;
        }

        /**
         * Like the other entity-list getters, returns the stored Object unchanged, or null if it
         * was never set.
         */
        public Object getGoodsSkuEntityList() {
            return goodsSkuEntityList;
        }

        public void setGoodsSkuEntityList(Object goodsSkuEntityList) {
            this.goodsSkuEntityList = goodsSkuEntityList;
        }
    }
}
