/*
 * Holds one product record from the group list; getGroupList in HomePageFragmentInteractor
 * delivers these inside a ListResultBean. It is a flat set of private fields, each with a getter
 * and setter, plus a toString that prints them all. Fields whose shape is not pinned down are
 * declared Object, so callers must check the runtime type before using them. No method validates
 * or derives anything, and each setter stores its argument as given, nulls included.
 */
package com.example.fmd.main.model;

/**
 * The field names match HaggleRecordsBean, but not all the types do. Here groupPrice and
 * appExclusivePrice are String and updateTime is Object, where HaggleRecordsBean uses int, int and
 * String, so values cannot be copied across without conversion.
 */
public class GroupRecordsBean {

    private String id;
    private String name;
    private String goodsSn;
    /**
     * Declared Object rather than String, so reading it as an address needs a type check and a
     * cast.
     */
    private Object listPicUrl;
    /**
     * The prices in this block are strings, while unitPrice and counterPrice below are int.
     * Arithmetic on these needs parsing first, and a null or non-numeric value will make that
     * parse fail.
     */
    private String marketPrice;
    private String retailPrice;
    /**
     * An int code whose values nothing in this class interprets.
     */
    private int type;
    /**
     * String here, unlike the int groupPrice in HaggleRecordsBean.
     */
    private String groupPrice;
    private String haggleTargetPrice;
    private String haggleMinPrice;
    /**
     * Counts read as 0 if never set, so 0 cannot be told apart from a missing value.
     */
    private int maxHaggleCount;
    private int groupMemberCount;
    private String categoryId;
    private Object brandId;
    private int goodsNumber;
    /**
     * isHot and the other is-prefixed fields below are ints, not booleans, and this class attaches
     * no meaning to their values.
     */
    private int isHot;
    private Object hotTime;
    private int isOnSale;
    private int isNew;
    private int isLimited;
    private int isDelete;
    private Object keywords;
    private Object goodsBrief;
    /**
     * int, so no fractional part can be held, unlike the string prices above.
     */
    private int unitPrice;
    private int counterPrice;
    private int sellVolume;
    private int isAppExclusive;
    /**
     * String here but int in HaggleRecordsBean.
     */
    private String appExclusivePrice;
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
     * Object here while createTime is String; HaggleRecordsBean declares updateTime as String.
     */
    private Object updateTime;
    private Object brandName;
    private Object categoryName;
    /**
     * The four list fields are plain Object, not List, so their contents carry no element type.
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

    /**
     * Returns the Object as stored, with no conversion to String.
     */
    public Object getListPicUrl() {
        return listPicUrl;
    }

    public void setListPicUrl(Object listPicUrl) {
        this.listPicUrl = listPicUrl;
    }

    /**
     * Returns the raw string, with no formatting or parsing.
     */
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
     * Getter and setter both use String, so code moved over to HaggleRecordsBean must change its
     * call sites here.
     */
    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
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

    /**
     * Returns the stored int unchanged, which is 0 if it was never set.
     */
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

    public String getAppExclusivePrice() {
        return appExclusivePrice;
    }

    public void setAppExclusivePrice(String appExclusivePrice) {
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

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Declared Object, so a caller casting to String must allow for other runtime types.
     */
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
     * Like the other list getters it returns Object, so casting to a List needs a runtime check.
     */
    public Object getGoodsSkuEntityList() {
        return goodsSkuEntityList;
    }

    public void setGoodsSkuEntityList(Object goodsSkuEntityList) {
        this.goodsSkuEntityList = goodsSkuEntityList;
    }

    /**
     * Prints every field in declaration order. Only id, name, goodsSn, categoryId, goodsDesc,
     * createUserId and createTime are wrapped in quotes, even though the price fields are strings
     * too.
     */
    @Override
    public String toString() {
        // A null field prints as the word null, inside quotes for the quoted fields, and Object
        // fields print through their own toString. For example, with id "7", name null, goodsSn
        // "A1" and marketPrice "9.90", the text starts GroupRecordsBean{id='7', name='null',
        // goodsSn='A1', listPicUrl=null, marketPrice=9.90.
        return "GroupRecordsBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", goodsSn='" + goodsSn + '\'' +
                ", listPicUrl=" + listPicUrl +
                ", marketPrice=" + marketPrice +
                ", retailPrice=" + retailPrice +
                ", type=" + type +
                ", groupPrice=" + groupPrice +
                ", haggleTargetPrice=" + haggleTargetPrice +
                ", haggleMinPrice=" + haggleMinPrice +
                ", maxHaggleCount=" + maxHaggleCount +
                ", groupMemberCount=" + groupMemberCount +
                ", categoryId='" + categoryId + '\'' +
                ", brandId=" + brandId +
                ", goodsNumber=" + goodsNumber +
                ", isHot=" + isHot +
                ", hotTime=" + hotTime +
                ", isOnSale=" + isOnSale +
                ", isNew=" + isNew +
                ", isLimited=" + isLimited +
                ", isDelete=" + isDelete +
                ", keywords=" + keywords +
                ", goodsBrief=" + goodsBrief +
                ", unitPrice=" + unitPrice +
                ", counterPrice=" + counterPrice +
                ", sellVolume=" + sellVolume +
                ", isAppExclusive=" + isAppExclusive +
                ", appExclusivePrice=" + appExclusivePrice +
                ", goodsDesc='" + goodsDesc + '\'' +
                ", sort=" + sort +
                ", promotionTag=" + promotionTag +
                ", promotionDesc=" + promotionDesc +
                ", sales=" + sales +
                ", createUserId='" + createUserId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", createUserDeptId=" + createUserDeptId +
                ", updateUserId=" + updateUserId +
                ", updateTime=" + updateTime +
                ", brandName=" + brandName +
                ", categoryName=" + categoryName +
                ", attachmentEntityList=" + attachmentEntityList +
                ", goodsAttributeEntityList=" + goodsAttributeEntityList +
                ", specificationEntityList=" + specificationEntityList +
                ", goodsSkuEntityList=" + goodsSkuEntityList +
                '}';
    }
}
