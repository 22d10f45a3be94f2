/*
 * Holds one page of news found for the search words, plus a total count. Each RowsBean gives a
 * news item's id, title, source, time and link. RowsBean is Serializable, so single items can be
 * passed in a Bundle.
 */
package com.elsaria.writing.huawei.entity;

import com.elsaria.libframe.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * Answer of /m/assist/search-cn-news: one page of news for the search words.
 */
public class SearchNewBean extends BaseBean {

    /**
     * Null until set; callers must check before iterating.
     */
    private List<RowsBean> rows;
    /**
     * Independent of rows.size(); nothing here keeps the two equal.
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

        /**
         * A String id, unlike the int ids of the other article beans, so it must not be parsed or
         * compared as a number without checking.
         */
        private String id;
        private String title;
        private String source;
        /**
         * Spelled publicTime, not publishTime as in CreateArticle; code shared between the two
         * must use the right getter.
         */
        private String publicTime;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getPublicTime() {
            return publicTime;
        }

        public void setPublicTime(String publicTime) {
            this.publicTime = publicTime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
