/*
 * Serializable holder for an article's context: its id, title, folder, owning ids, page type,
 * numeric type, and whether it was reached from search. Because it is Serializable, it can travel
 * as a Bundle or Intent extra. Every field is read and written through plain getters and setters
 * that do no checks, and any field not yet set stays null, 0 or false.
 */
package com.elsaria.writing.huawei.ui.article.bean;

import java.io.Serializable;

public class ArticleBean implements Serializable {
    boolean isSearchRefer;
    int type;
    String belongIds,title,folderId,PageType,articleId;

    public String getArticleId() {
        return articleId;
    }

    public String getBelongIds() {
        return belongIds;
    }

    public String getFolderId() {
        return folderId;
    }

    public String getPageType() {
        return PageType;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isSearchRefer() {
        return isSearchRefer;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setBelongIds(String belongIds) {
        this.belongIds = belongIds;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public void setPageType(String pageType) {
        PageType = pageType;
    }

    public void setSearchRefer(boolean searchRefer) {
        isSearchRefer = searchRefer;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
