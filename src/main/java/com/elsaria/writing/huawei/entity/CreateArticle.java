/*
 * Holds one page of articles found for a draft, plus a total count. Each RowsBean carries an
 * article's id, link, title, score and publish time. RowsBean is Serializable, so single rows can
 * be passed in a Bundle.
 */
package com.elsaria.writing.huawei.entity;

import com.elsaria.libframe.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * Answer of /m/assist/creater-index: articles found for a draft, best first.
 */
public class CreateArticle extends BaseBean {

    /**
     * Null until set; callers must tell a null list apart from an empty one.
     */
    private List<RowsBean> rows;
    /**
     * Stored separately from rows.size(), and nothing here keeps the two equal.
     */
    private int total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class RowsBean implements Serializable {

        private int id;
        private String url;
        private String title;
        /**
         * The relevance value as a double; this class neither rounds nor sorts by it.
         */
        private double score;
        /**
         * Plain text; its format is whatever the answer carries.
         */
        private String publishTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }
    }
}
