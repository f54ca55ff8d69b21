/*
 * Holds one page of live-stream listings and lets it move between Android components through a
 * Parcel. LiveList carries the paging numbers and a list of LiveListBean records, and each record
 * holds a nested PlayUrlsBean of stream addresses. Writing runs from the outside in:
 * LiveList.writeToParcel writes the list, the list writes each LiveListBean, and each LiveListBean
 * writes its PlayUrlsBean. Reading follows the same nesting through each class's CREATOR and
 * protected Parcel constructor. A Parcel stores values by position, not by name, so every class
 * must read its fields in exactly the order it wrote them.
 */
package com.example.fmd.live.moudle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging envelope for the listing. Nothing here is computed: total, size, current and pages are
 * only as consistent as whatever set them, through the setters or the Parcel constructor.
 */
public class LiveList implements Parcelable {

    private int total;
    private int size;
    private int current;
    /**
     * Stored in the Parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean searchCount;
    private List<LiveListBean> records;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * Declared after its accessors, but it is the fifth value in the Parcel, after the searchCount
     * byte. The place in the write/read sequence decides the wire format, not the place in the
     * source.
     */
    private int pages;

    public List<LiveListBean> getRecords() {
        return records;
    }

    public void setRecords(List<LiveListBean> records) {
        this.records = records;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, which is the only content flag
        // Parcelable reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The wire format is total, size, current, the searchCount byte, pages, then records. The
        // protected constructor reads in the same order. Adding, removing or reordering a line in
        // only one of the two shifts every later value. For example, an extra int written before
        // pages would make the reader take that int as pages and then read pages as the start of
        // the list.
        dest.writeInt(this.total);
        dest.writeInt(this.size);
        dest.writeInt(this.current);
        dest.writeByte(this.searchCount ? (byte) 1 : (byte) 0);
        dest.writeInt(this.pages);
        // writeList writes the list length followed by each element. LiveListBean elements go
        // through their own writeToParcel.
        dest.writeList(this.records);
    }

    public LiveList() {
    }

    /**
     * Mirror of writeToParcel, reached through CREATOR. Each read must match the type and position
     * of the corresponding write.
     */
    protected LiveList(Parcel in) {
        this.total = in.readInt();
        this.size = in.readInt();
        this.current = in.readInt();
        // Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel stores.
        this.searchCount = in.readByte() != 0;
        this.pages = in.readInt();
        // readList adds into an existing list, so a fresh ArrayList is created first. The
        // LiveListBean class loader lets the Parcel resolve that class when rebuilding each
        // element.
        this.records = new ArrayList<LiveListBean>();
        in.readList(this.records, LiveListBean.class.getClassLoader());
    }

    /**
     * Android looks up this static field by the exact name CREATOR to rebuild LiveList instances.
     * newArray lets it build typed arrays of the requested length.
     */
    public static final Parcelable.Creator<LiveList> CREATOR = new Parcelable.Creator<LiveList>() {
        @Override
        public LiveList createFromParcel(Parcel source) {
            return new LiveList(source);
        }

        @Override
        public LiveList[] newArray(int size) {
            return new LiveList[size];
        }
    };

    /**
     * One live-stream entry in records. It is a plain value holder: the getters and setters do no
     * checks, so any string may be null and any count may be any int, negative included.
     */
    public static class LiveListBean implements Parcelable {
        private String headImage;
        private PlayUrlsBean playUrls;
        private String goodsId;
        private int likeCount;
        private int recommend;
        private boolean delFlag;
        private boolean liked;
        private String cover;
        private boolean subscribed;
        private String pushUrl;
        private String updateBy;
        private int noticeCategory;
        private String startTime;
        private String id;
        private int viewCount;
        private String notice;
        private String noticeCategoryId;
        private int basicsLikeCount;
        private int collectCount;
        private String updateTime;
        private String userName;
        private String userId;
        private String createBy;
        private String createTime;
        private int basicsViewCount;
        private String name;
        private int status;

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public PlayUrlsBean getPlayUrls() {
            return playUrls;
        }

        public void setPlayUrls(PlayUrlsBean playUrls) {
            this.playUrls = playUrls;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getRecommend() {
            return recommend;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public boolean isDelFlag() {
            return delFlag;
        }

        public void setDelFlag(boolean delFlag) {
            this.delFlag = delFlag;
        }

        public boolean isLiked() {
            return liked;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public boolean isSubscribed() {
            return subscribed;
        }

        public void setSubscribed(boolean subscribed) {
            this.subscribed = subscribed;
        }

        public String getPushUrl() {
            return pushUrl;
        }

        public void setPushUrl(String pushUrl) {
            this.pushUrl = pushUrl;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public int getNoticeCategory() {
            return noticeCategory;
        }

        public void setNoticeCategory(int noticeCategory) {
            this.noticeCategory = noticeCategory;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getViewCount() {
            return viewCount;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getNoticeCategoryId() {
            return noticeCategoryId;
        }

        public void setNoticeCategoryId(String noticeCategoryId) {
            this.noticeCategoryId = noticeCategoryId;
        }

        public int getBasicsLikeCount() {
            return basicsLikeCount;
        }

        public void setBasicsLikeCount(int basicsLikeCount) {
            this.basicsLikeCount = basicsLikeCount;
        }

        public int getCollectCount() {
            return collectCount;
        }

        public void setCollectCount(int collectCount) {
            this.collectCount = collectCount;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getBasicsViewCount() {
            return basicsViewCount;
        }

        public void setBasicsViewCount(int basicsViewCount) {
            this.basicsViewCount = basicsViewCount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // playUrls is written first even though headImage is declared first, and headImage is
            // written last. The constructor follows this same order. writeParcelable records the
            // class name before the data, and a null playUrls is written as a null marker that
            // reads back as null.
            dest.writeParcelable(this.playUrls, flags);
            dest.writeString(this.goodsId);
            dest.writeInt(this.likeCount);
            dest.writeInt(this.recommend);
            // Each boolean becomes one byte, 1 or 0. The constructor turns it back with a != 0
            // test.
            dest.writeByte(this.delFlag ? (byte) 1 : (byte) 0);
            dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
            dest.writeString(this.cover);
            dest.writeByte(this.subscribed ? (byte) 1 : (byte) 0);
            dest.writeString(this.pushUrl);
            dest.writeString(this.updateBy);
            dest.writeInt(this.noticeCategory);
            dest.writeString(this.startTime);
            dest.writeString(this.id);
            dest.writeInt(this.viewCount);
            dest.writeString(this.notice);
            dest.writeString(this.noticeCategoryId);
            dest.writeInt(this.basicsLikeCount);
            dest.writeInt(this.collectCount);
            dest.writeString(this.updateTime);
            dest.writeString(this.userName);
            dest.writeString(this.userId);
            dest.writeString(this.createBy);
            dest.writeString(this.createTime);
            dest.writeInt(this.basicsViewCount);
            dest.writeString(this.name);
            dest.writeInt(this.status);
            // headImage closes the sequence. A new field has to be placed at the same position in
            // both this method and the Parcel constructor.
            dest.writeString(this.headImage);
        }

        public LiveListBean() {
        }

        protected LiveListBean(Parcel in) {
            // The PlayUrlsBean class loader is passed so readParcelable can resolve the class name
            // stored by writeParcelable and call PlayUrlsBean.CREATOR.
            this.playUrls = in.readParcelable(PlayUrlsBean.class.getClassLoader());
            this.goodsId = in.readString();
            this.likeCount = in.readInt();
            this.recommend = in.readInt();
            // Reads mirror the writes one for one. Reading with the wrong type, for example
            // readInt where writeByte was used, does not fail at that point; it misaligns every
            // value read after it.
            this.delFlag = in.readByte() != 0;
            this.liked = in.readByte() != 0;
            this.cover = in.readString();
            this.subscribed = in.readByte() != 0;
            this.pushUrl = in.readString();
            this.updateBy = in.readString();
            this.noticeCategory = in.readInt();
            this.startTime = in.readString();
            this.id = in.readString();
            this.viewCount = in.readInt();
            this.notice = in.readString();
            this.noticeCategoryId = in.readString();
            this.basicsLikeCount = in.readInt();
            this.collectCount = in.readInt();
            this.updateTime = in.readString();
            this.userName = in.readString();
            this.userId = in.readString();
            this.createBy = in.readString();
            this.createTime = in.readString();
            this.basicsViewCount = in.readInt();
            this.name = in.readString();
            this.status = in.readInt();
            this.headImage = in.readString();
        }

        /**
         * Used when LiveList.readList rebuilds each record, and by any direct unparceling of a
         * single entry.
         */
        public static final Parcelable.Creator<LiveListBean> CREATOR = new Parcelable.Creator<LiveListBean>() {
            @Override
            public LiveListBean createFromParcel(Parcel source) {
                return new LiveListBean(source);
            }

            @Override
            public LiveListBean[] newArray(int size) {
                return new LiveListBean[size];
            }
        };

        /**
         * Stream addresses for one entry, one string per protocol and format as named. All five
         * are unchecked strings and may be null.
         */
        public static class PlayUrlsBean implements Parcelable {

            private String rtmp;
            private String http_m3u8;
            private String https_flv;
            private String https_m3u8;
            private String http_flv;

            public String getRtmp() {
                return rtmp;
            }

            public void setRtmp(String rtmp) {
                this.rtmp = rtmp;
            }

            public String getHttp_m3u8() {
                return http_m3u8;
            }

            public void setHttp_m3u8(String http_m3u8) {
                this.http_m3u8 = http_m3u8;
            }

            public String getHttps_flv() {
                return https_flv;
            }

            public void setHttps_flv(String https_flv) {
                this.https_flv = https_flv;
            }

            public String getHttps_m3u8() {
                return https_m3u8;
            }

            public void setHttps_m3u8(String https_m3u8) {
                this.https_m3u8 = https_m3u8;
            }

            public String getHttp_flv() {
                return http_flv;
            }

            public void setHttp_flv(String http_flv) {
                this.http_flv = http_flv;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Five strings are written in declaration order. The Parcel constructor reads them
                // back in that same order, and a null string comes back as null.
                dest.writeString(this.rtmp);
                dest.writeString(this.http_m3u8);
                dest.writeString(this.https_flv);
                dest.writeString(this.https_m3u8);
                dest.writeString(this.http_flv);
            }

            public PlayUrlsBean() {
            }

            protected PlayUrlsBean(Parcel in) {
                // Reads in the same order as writeToParcel. Swapping any two lines would silently
                // put one address into the other field, because both are strings.
                this.rtmp = in.readString();
                this.http_m3u8 = in.readString();
                this.https_flv = in.readString();
                this.https_m3u8 = in.readString();
                this.http_flv = in.readString();
            }

            /**
             * Looked up by readParcelable in LiveListBean's Parcel constructor to rebuild the
             * nested addresses.
             */
            public static final Parcelable.Creator<PlayUrlsBean> CREATOR = new Parcelable.Creator<PlayUrlsBean>() {
                @Override
                public PlayUrlsBean createFromParcel(Parcel source) {
                    return new PlayUrlsBean(source);
                }

                @Override
                public PlayUrlsBean[] newArray(int size) {
                    return new PlayUrlsBean[size];
                }
            };
        }
    }
}
