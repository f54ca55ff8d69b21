/*
 * Holds a list of live-stream goods and lets it cross Android component boundaries as a
 * Parcelable. The outer bean carries a total count and a list of nested LiveGoodsList records.
 * Writing puts the total first and then the list, and each record writes its own fields through
 * its own writeToParcel. Reading repeats the same steps in the same order through the protected
 * Parcel constructors, which the static CREATOR objects call. The write and read sequences must
 * stay in lockstep, because a Parcel stores values by position with no names attached.
 */
package com.example.fmd.live.moudle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播商品列表
 **/
public class LiveGoodsBean implements Parcelable {
    /**
     * Count kept alongside the records. It is stored separately, so nothing here keeps it equal to
     * records.size(). It is 0 until set or read from a Parcel.
     */
    private int total;
    /**
     * Null until setRecords runs, unless the bean was rebuilt from a Parcel, in which case the
     * Parcel constructor always supplies a list.
     */
    private List<LiveGoodsList> records;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<LiveGoodsList> getRecords() {
        return records;
    }

    /**
     * Keeps the caller's list by reference, so later edits to that list show through getRecords
     * and are included in the next writeToParcel.
     */
    public void setRecords(List<LiveGoodsList> records) {
        this.records = records;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only special content this
     * flag mask reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes total before the list, and the Parcel constructor reads them in that same order. If
     * only one side were reordered, readInt would pick up the list's size header instead of the
     * total.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        // writeList stores the size and then each element with a type tag. For a LiveGoodsList
        // element, that means the class name followed by the element's own writeToParcel output.
        dest.writeList(this.records);
    }

    /**
     * No-arg constructor for building a bean in code. Fields keep their defaults, 0 and null,
     * until the setters run.
     */
    public LiveGoodsBean() {
    }

    /**
     * Rebuilds a bean from data produced by writeToParcel. Other code normally reaches it through
     * CREATOR rather than calling it directly.
     */
    protected LiveGoodsBean(Parcel in) {
        this.total = in.readInt();
        // A fresh list is created before reading because readList adds elements into an existing
        // list rather than returning one. As a result, records is never null after unparceling,
        // even when no elements were written.
        this.records = new ArrayList<LiveGoodsList>();
        // The class loader lets readList resolve LiveGoodsList from the class name stored with
        // each element, so it can call that class's CREATOR for every record.
        in.readList(this.records, LiveGoodsList.class.getClassLoader());
    }

    /**
     * The framework looks up this public static field by the name CREATOR when it rebuilds a bean,
     * so the name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<LiveGoodsBean> CREATOR = new Parcelable.Creator<LiveGoodsBean>() {
        @Override
        public LiveGoodsBean createFromParcel(Parcel source) {
            return new LiveGoodsBean(source);
        }

        @Override
        public LiveGoodsBean[] newArray(int size) {
            return new LiveGoodsBean[size];
        }
    };

    /**
     * One goods record. Every field is written and read explicitly, so adding a field means adding
     * it to both writeToParcel and the Parcel constructor at the same position, using the same
     * type of call.
     */
    public static class LiveGoodsList implements Parcelable {
        private String id;
        //商品名称
        private String name;
        //商品编号
        private String goodsSn;
        //商品图片地址
        private String listPicUrl;
        //市场价格
        private double marketPrice;
        //零售价格
        private double retailPrice;
        //商品类型
        private int type;
        //团购价格
        private double groupPrice;
        //砍价-商品目标砍价金额
        private double haggleTargetPrice;
        //砍价-砍价保底金额
        private double haggleMinPrice;
        //砍价-商品最大砍价次数
        private int maxHaggleCount;
        //拼团-团人数
        private int groupMemberCount;
        //商品分类ID
        private String categoryId;
        //商品品牌ID
        private String brandId;
        //商品库存
        private int goodsNumber;
        //是否热销商品
        private int isHot;
        //热销商品时间
        private String hotTime;
        //是否上架
        private int isOnSale;
        //是否新品
        private int isNew;
        //是否限量
        private int isLimited;
        //是否删除
        private int isDelete;
        //关键词
        private String keywords;
        //商品简介
        private String goodsBrief;
        //单价
        private double unitPrice;
        //进货价格
        private double counterPrice;
        //销量
        private int sellVolume;
        //是否参与APP商城特价
        private int isAppExclusive;
        //APP商城特价金额
        private double appExclusivePrice;
        //详情描述
        private String goodsDesc;
        //排序
        private int sort;
        //推广标签
        private String promotionTag;
        //推广描述
        private String promotionDesc;
        //商品标签
        private String sales;
        //创建人
        private String createUserId;
        //创建时间
        private String createTime;
        //创建人部门ID
        private String createUserDeptId;
        //更新人
        private String updateUserId;
        //更新时间
        private String updateTime;
        //品牌名称
        private String brandName;
        //类目名称
        private String categoryName;
        //商品相册
        private String attachmentEntityList;
        //商品参数
        private String goodsAttributeEntityList;
        //商品规格
        private String specificationEntityList;
        //商品规格SKU
        private String goodsSkuEntityList;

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

        public double getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(double marketPrice) {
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

        public double getGroupPrice() {
            return groupPrice;
        }

        public void setGroupPrice(double groupPrice) {
            this.groupPrice = groupPrice;
        }

        public double getHaggleTargetPrice() {
            return haggleTargetPrice;
        }

        public void setHaggleTargetPrice(double haggleTargetPrice) {
            this.haggleTargetPrice = haggleTargetPrice;
        }

        public double getHaggleMinPrice() {
            return haggleMinPrice;
        }

        public void setHaggleMinPrice(double haggleMinPrice) {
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

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public int getGoodsNumber() {
            return goodsNumber;
        }

        public void setGoodsNumber(int goodsNumber) {
            this.goodsNumber = goodsNumber;
        }

        /**
         * The is* fields are plain ints with no range check, so any int set here is parcelled
         * unchanged.
         */
        public int getIsHot() {
            return isHot;
        }

        public void setIsHot(int isHot) {
            this.isHot = isHot;
        }

        public String getHotTime() {
            return hotTime;
        }

        public void setHotTime(String hotTime) {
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

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public String getGoodsBrief() {
            return goodsBrief;
        }

        public void setGoodsBrief(String goodsBrief) {
            this.goodsBrief = goodsBrief;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }

        public double getCounterPrice() {
            return counterPrice;
        }

        public void setCounterPrice(double counterPrice) {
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

        public double getAppExclusivePrice() {
            return appExclusivePrice;
        }

        public void setAppExclusivePrice(double appExclusivePrice) {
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

        public String getPromotionTag() {
            return promotionTag;
        }

        public void setPromotionTag(String promotionTag) {
            this.promotionTag = promotionTag;
        }

        public String getPromotionDesc() {
            return promotionDesc;
        }

        public void setPromotionDesc(String promotionDesc) {
            this.promotionDesc = promotionDesc;
        }

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        /**
         * Times are kept as strings exactly as set, and nothing in this class parses them.
         */
        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateUserDeptId() {
            return createUserDeptId;
        }

        public void setCreateUserDeptId(String createUserDeptId) {
            this.createUserDeptId = createUserDeptId;
        }

        public String getUpdateUserId() {
            return updateUserId;
        }

        public void setUpdateUserId(String updateUserId) {
            this.updateUserId = updateUserId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        /**
         * The album, attribute, specification and SKU fields are single strings here, not lists,
         * and whatever text is set is carried as is.
         */
        public String getAttachmentEntityList() {
            return attachmentEntityList;
        }

        public void setAttachmentEntityList(String attachmentEntityList) {
            this.attachmentEntityList = attachmentEntityList;
        }

        public String getGoodsAttributeEntityList() {
            return goodsAttributeEntityList;
        }

        public void setGoodsAttributeEntityList(String goodsAttributeEntityList) {
            this.goodsAttributeEntityList = goodsAttributeEntityList;
        }

        public String getSpecificationEntityList() {
            return specificationEntityList;
        }

        public void setSpecificationEntityList(String specificationEntityList) {
            this.specificationEntityList = specificationEntityList;
        }

        public String getGoodsSkuEntityList() {
            return goodsSkuEntityList;
        }

        public void setGoodsSkuEntityList(String goodsSkuEntityList) {
            this.goodsSkuEntityList = goodsSkuEntityList;
        }

        /**
         * Returns 0 for the same reason as the outer bean: every field is a string or a number.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes each field in declaration order with the call that matches its type: writeString
         * for text, writeDouble for prices and writeInt for counts and flags. The Parcel
         * constructor must read the same types in the same order. For example, reading retailPrice
         * with readInt instead of readDouble would leave the read position partway through the
         * double, so type and every field after it would come out wrong.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null, so an unset string field travels as null and readString
            // returns null for it on the other side.
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.goodsSn);
            dest.writeString(this.listPicUrl);
            // Prices go out as doubles, so fractional amounts such as 19.9 arrive exactly as they
            // were stored in the field.
            dest.writeDouble(this.marketPrice);
            dest.writeDouble(this.retailPrice);
            dest.writeInt(this.type);
            dest.writeDouble(this.groupPrice);
            dest.writeDouble(this.haggleTargetPrice);
            dest.writeDouble(this.haggleMinPrice);
            dest.writeInt(this.maxHaggleCount);
            dest.writeInt(this.groupMemberCount);
            dest.writeString(this.categoryId);
            dest.writeString(this.brandId);
            // Stock, flags, sort order and counts are ints and must be read back with readInt at
            // the matching position.
            dest.writeInt(this.goodsNumber);
            dest.writeInt(this.isHot);
            dest.writeString(this.hotTime);
            dest.writeInt(this.isOnSale);
            dest.writeInt(this.isNew);
            dest.writeInt(this.isLimited);
            dest.writeInt(this.isDelete);
            dest.writeString(this.keywords);
            dest.writeString(this.goodsBrief);
            dest.writeDouble(this.unitPrice);
            dest.writeDouble(this.counterPrice);
            dest.writeInt(this.sellVolume);
            dest.writeInt(this.isAppExclusive);
            dest.writeDouble(this.appExclusivePrice);
            dest.writeString(this.goodsDesc);
            dest.writeInt(this.sort);
            dest.writeString(this.promotionTag);
            dest.writeString(this.promotionDesc);
            dest.writeString(this.sales);
            dest.writeString(this.createUserId);
            dest.writeString(this.createTime);
            dest.writeString(this.createUserDeptId);
            dest.writeString(this.updateUserId);
            dest.writeString(this.updateTime);
            dest.writeString(this.brandName);
            dest.writeString(this.categoryName);
            dest.writeString(this.attachmentEntityList);
            dest.writeString(this.goodsAttributeEntityList);
            dest.writeString(this.specificationEntityList);
            dest.writeString(this.goodsSkuEntityList);
        }

        /**
         * No-arg constructor for code that builds a record and fills it through setters. Numbers
         * start at 0 and strings at null.
         */
        public LiveGoodsList() {
        }

        /**
         * Reads fields back in the exact order writeToParcel wrote them. The order is kept only by
         * matching these two method bodies, so both must be edited together.
         */
        protected LiveGoodsList(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.goodsSn = in.readString();
            this.listPicUrl = in.readString();
            this.marketPrice = in.readDouble();
            this.retailPrice = in.readDouble();
            this.type = in.readInt();
            this.groupPrice = in.readDouble();
            this.haggleTargetPrice = in.readDouble();
            this.haggleMinPrice = in.readDouble();
            this.maxHaggleCount = in.readInt();
            this.groupMemberCount = in.readInt();
            this.categoryId = in.readString();
            this.brandId = in.readString();
            this.goodsNumber = in.readInt();
            this.isHot = in.readInt();
            this.hotTime = in.readString();
            this.isOnSale = in.readInt();
            this.isNew = in.readInt();
            this.isLimited = in.readInt();
            this.isDelete = in.readInt();
            this.keywords = in.readString();
            this.goodsBrief = in.readString();
            // unitPrice and counterPrice were written as doubles right after goodsBrief, so they
            // are read with readDouble here.
            this.unitPrice = in.readDouble();
            this.counterPrice = in.readDouble();
            this.sellVolume = in.readInt();
            this.isAppExclusive = in.readInt();
            this.appExclusivePrice = in.readDouble();
            this.goodsDesc = in.readString();
            this.sort = in.readInt();
            this.promotionTag = in.readString();
            this.promotionDesc = in.readString();
            this.sales = in.readString();
            this.createUserId = in.readString();
            this.createTime = in.readString();
            this.createUserDeptId = in.readString();
            this.updateUserId = in.readString();
            this.updateTime = in.readString();
            this.brandName = in.readString();
            this.categoryName = in.readString();
            // The four entity-list strings come last because they were written last. Any new field
            // belongs after them on both sides, or at the same spot on both.
            this.attachmentEntityList = in.readString();
            this.goodsAttributeEntityList = in.readString();
            this.specificationEntityList = in.readString();
            this.goodsSkuEntityList = in.readString();
        }

        /**
         * Framework hook for rebuilding a LiveGoodsList. The outer bean's readList reaches it for
         * each element of records through the class loader passed there.
         */
        public static final Parcelable.Creator<LiveGoodsList> CREATOR = new Parcelable.Creator<LiveGoodsList>() {
            @Override
            public LiveGoodsList createFromParcel(Parcel source) {
                return new LiveGoodsList(source);
            }

            @Override
            public LiveGoodsList[] newArray(int size) {
                return new LiveGoodsList[size];
            }
        };
    }
}
