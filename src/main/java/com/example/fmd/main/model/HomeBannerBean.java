/*
 * Plain data holder for one banner, with five string fields that are each null until set. Nothing
 * here checks typeCode against its allowed values.
 */
package com.example.fmd.main.model;

/**
 * One home banner. typeCode: other, zhibo, goods, zhongchou or shortVideo; dataId is the target id.
 */
public class HomeBannerBean {
    private String dataId;
    private String typeCode;
    private String title;
    private String url;
    /**
     * Kept exactly as given; this class neither loads nor checks the image address.
     */
    private String img;

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
