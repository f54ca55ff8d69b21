/*
 * Plain data holder for one video. It holds strings for the id, title, introduction, cover and
 * path, ints for the size, duration and counts, and a liked flag. Each field is null, 0 or false
 * until set.
 */
package com.example.fmd.main.model;

/**
 * One short video (result of shortvideoDetail). h and w are the video size in pixels.
 */
public class VideoDetailBean {
    private String id;
    private String title;
    private String introduce;
    private String cover;
    private String path;
    /**
     * Integer division of these values truncates: 720/1280 is 0, while (float) 720/1280 is 0.5625.
     * A zero h turns a float ratio w/h into Infinity, or NaN when w is also zero.
     */
    private int h;
    private int w;
    private int duration;
    /**
     * Both counts are ints and read as 0 when never set.
     */
    private int likeCount;
    private int viewCount;
    /**
     * Primitive boolean, so this reads as false when never set.
     */
    private boolean liked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * The getter is named getLiked, not isLiked as in VideoCommentsModel, so callers must use this
     * name.
     */
    public boolean getLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
