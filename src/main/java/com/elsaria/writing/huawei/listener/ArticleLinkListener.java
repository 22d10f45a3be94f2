package com.elsaria.writing.huawei.listener;

/**
 * Opens an article from a list row: the source news id, its title and the article id.
 */
public interface ArticleLinkListener {
    void onArticleClick(String sourceId, String title, String articleId);
}
