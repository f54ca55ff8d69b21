/*
 * Holds one product record for the haggle list; getHaggleList delivers these inside a
 * ListResultBean. It is a flat set of private fields, each with a getter and setter that store and
 * return the value unchanged, and nothing is validated or computed. Unlike GroupRecordsBean it has
 * no toString override, so printing one shows only the default class name and hash code.
 */
package com.example.fmd.main.model;

/**
 * Uses every field name of GroupRecordsBean in the same order, but groupPrice and
 * appExclusivePrice are int here and updateTime is String.
 */
public class HaggleRecordsBean {

    private String id;
    private String name;
    private String goodsSn;
    /**
     * Object, so any use as an image address needs a runtime type check.
     */
    private Object listPicUrl;
    /**
     * marketPrice, retailPrice and the two haggle prices are strings, while groupPrice below is an
     * int. Mixing them in arithmetic needs parsing first.
     */
    private String marketPrice;
    private String retailPrice;
    private int type;
    /**
     * int here, so no fractional group price can be held, and an unset value reads as 0.
     */
    private int groupPrice;
    private String haggleTargetPrice;
    private String haggleMinPrice;
    /**
     * maxHaggleCount and groupMemberCount read as 0 when never set, so 0 cannot be told apart from
     * an absent value.
     */
    private int maxHaggleCount;
    private int groupMemberCount;
    private String categoryId;
    private Object brandId;
    private int goodsNumber;
    /**
     * The is-prefixed ints that follow are not booleans and carry no meaning inside this class.
     */
    private int isHot;
    private Object hotTime;
    private int isOnSale;
    private int isNew;
    private int isLimited;
    private int isDelete;
    private Object keywords;
    private Object goodsBrief;
    private int unitPrice;
    private int counterPrice;
    private int sellVolume;
    private int isAppExclusive;
    /**
     * int here where GroupRecordsBean uses String, so code that handles both beans must convert.
     */
    private int appExclusivePrice;
    private String goodsDesc;
    private int sort;
    private Object promotionTag;
    private Object promotionDesc;
    private Object sales;
    private String createUserId;
    private String createTime;
    private Object createUserDeptId;
    private Object updateUserId;
    /**
     * String here, but Object in GroupRecordsBean.
     */
    private String updateTime;
    private Object brandName;
    private Object categoryName;
    /**
     * The list fields are plain Object, so their elements carry no static type.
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

    public Object getListPicUrl() {
        return listPicUrl;
    }

    public void setListPicUrl(Object listPicUrl) {
        this.listPicUrl = listPicUrl;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns an int, so callers moving from GroupRecordsBean.getGroupPrice must switch from
     * string handling.
     */
    public int getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(int groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getHaggleTargetPrice() {
        return haggleTargetPrice;
    }

    public void setHaggleTargetPrice(String haggleTargetPrice) {
        this.haggleTargetPrice = haggleTargetPrice;
    }

    public String getHaggleMinPrice() {
        return haggleMinPrice;
    }

    public void setHaggleMinPrice(String haggleMinPrice) {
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
     * Returns an int, which is 0 when never set.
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

    /**
     * Returns the string as stored, with no date parsing.
     */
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
     * Returns the stored Object, so callers must check it before treating it as a list.
     */
    public Object getGoodsSkuEntityList() {
        return goodsSkuEntityList;
    }

    public void setGoodsSkuEntityList(Object goodsSkuEntityList) {
        this.goodsSkuEntityList = goodsSkuEntityList;
    }
}
