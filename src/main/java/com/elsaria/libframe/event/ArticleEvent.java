package com.elsaria.libframe.event;

/**
 * Carries an edited article (title and HTML content) back to the article screen.
 */
public class ArticleEvent {

    private String title;
    private String content;

    public ArticleEvent() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
