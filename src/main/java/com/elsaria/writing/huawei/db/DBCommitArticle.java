/*
 * LitePal model for a committed article row, holding a document id, a unique key, content, title
 * and an upload marker that starts at 0. LitePalSupport provides saving and querying, storing
 * these private fields as columns.
 */
package com.elsaria.writing.huawei.db;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class DBCommitArticle extends LitePalSupport {

    private String autoDocId;

    /**
     * The column is unique, so at most one row per key, and the table schema declares "unknown" as
     * its default.
     */
    @Column(defaultValue = "unknown", unique = true)
    private String commitArticleKey;

    private String content;

    private String title;

    private int upload = 0;

    public String getAutoDocId() {
        return autoDocId;
    }

    public String getCommitArticleKey() {
        return commitArticleKey;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public int getUpload() {
        return upload;
    }

    public void setAutoDocId(String autoDocId) {
        this.autoDocId = autoDocId;
    }

    public void setCommitArticleKey(String commitArticleKey) {
        this.commitArticleKey = commitArticleKey;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }
}
