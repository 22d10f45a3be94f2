/*
 * Holds the answer to an article-change request: a change count and the article id inside a
 * DataBean. DataBean is Serializable, so it can be put into a Bundle.
 */
package com.elsaria.writing.huawei.entity;

import com.elsaria.libframe.bean.BaseBean;
import java.io.Serializable;

/**
 * Answer of /v3/aiWrite/changeArticle: how many times the article has been changed (nowChange).
 */
public class TextChangeArticleBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Getter only, so only direct field writes set it; a missing value reads as 0.
         */
        private int nowChange;
        private String articleId;

        public int getNowChange() {
            return nowChange;
        }

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }
    }
}
