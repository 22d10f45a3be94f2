/*
 * Serializable tip that pairs a title with its keywords, the centre it belongs to and the news it
 * draws on, all held as strings.
 */
package com.elsaria.libframe.bean;

import java.io.Serializable;

/**
 * A writing tip for keywords: title, keywords, centre id and the news it draws on.
 */
public class TipKeyword implements Serializable {

    private String title;
    /**
     * keywords and newsIds are each a single string, not a list; nothing here splits them into
     * single words or ids.
     */
    private String keywords;
    private String centerId;
    private String newsIds;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getCenterId() {
        return centerId;
    }

    public void setCenterId(String centerId) {
        this.centerId = centerId;
    }

    public String getNewsIds() {
        return newsIds;
    }

    public void setNewsIds(String newsIds) {
        this.newsIds = newsIds;
    }
}
