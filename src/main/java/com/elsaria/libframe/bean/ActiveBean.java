/*
 * Holds one record of fifteen fields behind plain getter and setter pairs, with no validation,
 * parsing or derived values. Each setter stores its argument as given, nulls included, and each
 * getter returns the stored value, so reads see whatever was last written.
 */
package com.elsaria.libframe.bean;

public class ActiveBean {
    /**
     * Starts as an empty string, unlike the other String fields, so getActiveType returns ""
     * rather than null on a fresh instance; calling setActiveType(null) replaces that default with
     * null.
     */
    private String activeType = "";
    private String activeUrl;
    private String code;
    /**
     * The timestamps here are kept as raw strings, and nothing in this class parses or compares
     * them, so their format is whatever the caller stores.
     */
    private String createTime;
    private String endTime;
    /**
     * The only numeric field; it reads 0 until setId is called.
     */
    private int id;
    /**
     * A String, not a boolean, so any text can be stored and callers must compare its content
     * themselves.
     */
    private String isFinish;
    private String name;
    private String positionPoster;
    private String poster;
    private String publishTime;
    private String shareUrl;
    private String startTime;
    private String status;
    private String summary;

    public String getActiveType() {
        return this.activeType;
    }

    public String getActiveUrl() {
        return this.activeUrl;
    }

    public String getCode() {
        return this.code;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public int getId() {
        return this.id;
    }

    public String getIsFinish() {
        return this.isFinish;
    }

    public String getName() {
        return this.name;
    }

    public String getPositionPoster() {
        return this.positionPoster;
    }

    public String getPoster() {
        return this.poster;
    }

    public String getPublishTime() {
        return this.publishTime;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String getStatus() {
        return this.status;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setActiveType(String activeType) {
        this.activeType = activeType;
    }

    public void setActiveUrl(String activeUrl) {
        this.activeUrl = activeUrl;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPositionPoster(String positionPoster) {
        this.positionPoster = positionPoster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
