/*
 * Holds the id and cover of the anchor's saved room, with plain getters and setters and no logic.
 */
package com.example.fmd.live.moudle;

/**
 * The anchor's room as saved by pushLiveInfo.
 */
public class LiveInfoBean {
    private String id;
    private String cover;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
