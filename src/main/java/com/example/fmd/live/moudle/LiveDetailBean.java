/*
 * Plain holder for one room's details, with a getter and setter per field and no logic.
 * TCCameraAnchorActivity reads the name, notice, expire time, notice category and category sn from
 * it to prefill the announcement editor.
 */
package com.example.fmd.live.moudle;

/**
 * One live room (result of liveDetail). subscribed is null for guests; noticeExpireTime is epoch seconds;
 * noticeCategory 1 goods, 2 channel page, else crowdfunding; playUrls is null while not live.
 */
public class LiveDetailBean {
    private String id;
    private String userId;
    private String userName;
    private String headImage;
    private String name;
    /**
     * collectCount and viewCount are plain ints, so they read 0 when never set.
     */
    private int collectCount;
    private int viewCount;
    /**
     * A Boolean rather than boolean so a guest's missing value stays apart from false; callers
     * must check for null before unboxing.
     */
    private Boolean subscribed;
    private String notice;
    /**
     * TCCameraAnchorActivity passes this to EditAnnouncementActivity as a string, so 2 becomes
     * "2".
     */
    private int noticeCategory;
    private String noticeCategoryId;
    private String categorySn;
    /**
     * Seconds, not milliseconds: compare it with System.currentTimeMillis() / 1000, or multiply it
     * by 1000 first.
     */
    private long noticeExpireTime;
    /**
     * Reuses the play-URL type nested in LiveList.LiveListBean, so changes to that type change
     * this bean too.
     */
    private LiveList.LiveListBean.PlayUrlsBean playUrls;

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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public Boolean getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(Boolean subscribed) {
        this.subscribed = subscribed;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getNoticeCategory() {
        return noticeCategory;
    }

    public void setNoticeCategory(int noticeCategory) {
        this.noticeCategory = noticeCategory;
    }

    public String getNoticeCategoryId() {
        return noticeCategoryId;
    }

    public void setNoticeCategoryId(String noticeCategoryId) {
        this.noticeCategoryId = noticeCategoryId;
    }

    public String getCategorySn() {
        return categorySn;
    }

    public void setCategorySn(String categorySn) {
        this.categorySn = categorySn;
    }

    public long getNoticeExpireTime() {
        return noticeExpireTime;
    }

    public void setNoticeExpireTime(long noticeExpireTime) {
        this.noticeExpireTime = noticeExpireTime;
    }

    public LiveList.LiveListBean.PlayUrlsBean getPlayUrls() {
        return playUrls;
    }

    public void setPlayUrls(LiveList.LiveListBean.PlayUrlsBean playUrls) {
        this.playUrls = playUrls;
    }
}
