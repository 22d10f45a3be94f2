/*
 * Holds what a listener needs to open an article's reference side screen: identifiers of the
 * article and its news items, a title, a page tag and a source type. It is built empty and filled
 * through setters, so any field left unset stays null, 0 or false.
 */
package com.elsaria.libframe.event;

import java.util.ArrayList;

/**
 * Opens the reference side screen of an article: tag names the page, type its source.
 */
public class AssistSlideEvent {

    private String tag;
    private String article_id;
    private String m_title;
    private String newsId;
    private int type;
    /**
     * Holds the caller's own list rather than a copy, so changes the caller makes later show
     * through getNewIds.
     */
    private ArrayList<String> newIds;
    private boolean autoUpdate;

    public AssistSlideEvent() {
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getM_title() {
        return m_title;
    }

    public void setM_title(String m_title) {
        this.m_title = m_title;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<String> getNewIds() {
        return newIds;
    }

    public void setNewIds(ArrayList<String> newIds) {
        this.newIds = newIds;
    }

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }
}
