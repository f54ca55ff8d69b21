/*
 * Plain holder of the version check result, with one getter and setter per field and no logic of
 * its own.
 */
package com.example.fmd.bean;

/**
 * Result of the version check: the newest version and where to download it.
 */
public class VersionBean {
    private String versionName;
    /**
     * Held as text like versionName, so any numeric comparison has to parse it first.
     */
    private String versionCode;
    private String downUrl;
    /**
     * Free text describing the update.
     */
    private String content;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
