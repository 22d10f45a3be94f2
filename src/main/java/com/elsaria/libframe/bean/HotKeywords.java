/*
 * Holds a code, a message, a total and rows, a list of lists of RowsBean, so entries arrive
 * already grouped. RowsBean adds an ordering by title length that lets a group be sorted longest
 * title first.
 */
package com.elsaria.libframe.bean;

import android.text.TextUtils;

import java.util.List;

public class HotKeywords {

    private int code;
    private String msg;
    /**
     * Nested two deep; total is a separate int, and nothing here ties it to the number of groups
     * or entries.
     */
    private List<List<RowsBean>> rows;
    private int total;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<List<RowsBean>> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRows(List<List<RowsBean>> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class RowsBean implements Comparable<RowsBean>{
        /**
         * Starts as an empty string, so a fresh RowsBean has a non-null title and ranks last under
         * compareTo.
         */
        private String hotTitle = "";
        private String hotIndex;
        private String url;
        private String source;
        private String hotId;
        private String hotArticleId;
        private String add_time;

        public String getHotArticleId() {
            return hotArticleId;
        }

        public void setHotArticleId(String hotArticleId) {
            this.hotArticleId = hotArticleId;
        }

        public String getHotId() {
            return hotId;
        }

        public void setHotId(String hotId) {
            this.hotId = hotId;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getHotTitle() {
            return hotTitle;
        }

        public String getHotIndex() {
            return hotIndex;
        }

        public String getUrl() {
            return url;
        }

        public String getSource() {
            return source;
        }

        public void setHotTitle(String hotTitle) {
            this.hotTitle = hotTitle;
        }

        public void setHotIndex(String hotIndex) {
            this.hotIndex = hotIndex;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSource(String source) {
            this.source = source;
        }

        @Override
        public int compareTo(RowsBean rowsBean) {
            // Returns the other title's length minus this one's, with a null or empty title
            // counted as -1, so an ascending sort gives longest titles first. Example: this "ab"
            // against "abcd" gives 4 - 2 = 2, placing this after it; against an empty title it
            // gives -1 - 2 = -3, placing this before it. Equal lengths give 0 whatever the text.
            return ((!TextUtils.isEmpty(rowsBean.hotTitle)) ? rowsBean.hotTitle.length() : -1) - ((!TextUtils.isEmpty(hotTitle)) ? hotTitle.length() : -1);
        }
    }
}
