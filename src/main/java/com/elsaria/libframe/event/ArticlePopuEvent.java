/*
 * Event carrying an article's title, id and hot centres to the article pop-up pages. The empty
 * constructor leaves all three fields null, so setters must fill them.
 */
package com.elsaria.libframe.event;

import java.util.ArrayList;

/**
 * Fills the article pop-up pages (related, extended, search, key points) for one article.
 */
public class ArticlePopuEvent {

    private String title;
    private String articleId;
    /**
     * Has no setter and stores the list passed to the constructor as is, so later changes to that
     * list show through this event.
     */
    private ArrayList<String> hotCenters;

    public ArticlePopuEvent() {
    }

    public ArticlePopuEvent(String title, String articleId, ArrayList<String> hotCenters) {
        this.title = title;
        this.articleId = articleId;
        this.hotCenters = hotCenters;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public ArrayList<String> getHotCenters() {
        return hotCenters;
    }
}
