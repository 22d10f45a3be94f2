/*
 * LitePal model storing article content under a key; the key column is unique with schema default
 * "unknow", so the table holds at most one row per key.
 */
package com.elsaria.writing.huawei.db;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class DBMyArticle extends LitePalSupport {

    private String articleContent;

    @Column(defaultValue = "unknow", unique = true)
    private String articleKey;

    public String getArticleContent() {
        return articleContent;
    }

    public String getArticleKey() {
        return articleKey;
    }

    public void setArticleContent(String articleContent) {
        this.articleContent = articleContent;
    }

    public void setArticleKey(String articleKey) {
        this.articleKey = articleKey;
    }
}
