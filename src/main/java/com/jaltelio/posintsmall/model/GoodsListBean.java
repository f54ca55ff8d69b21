/*
 * Holds the four fields of one list entry; with no setters and no field-taking constructor, its
 * fields are filled by reflective JSON parsing.
 */
package com.jaltelio.posintsmall.model;

/** One goods of the mall home list. */
public class GoodsListBean {
    private String id;
    private String name;
    private String listPicUrl;
    private int needPoints;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getListPicUrl() {
        return listPicUrl;
    }

    public int getNeedPoints() {
        return needPoints;
    }
}
