/*
 * Holds a code, a total, a message and a list of rows, each row carrying seven string fields. rows
 * is stored and returned by reference and is null until set. total is a separate int that nothing
 * here ties to rows.size(), so the two can disagree.
 */
package com.elsaria.writing.huawei.entity;

import java.util.List;

public class HotNetBean {
    private int code;
    private int total;
    private String msg;
    private List<RowsBean> rows;

    public int getCode() {
        return code;
    }

    public int getTotal() {
        return total;
    }

    public String getMsg() {
        return msg;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }


    /**
     * This RowsBean is a different type from HotSystemBean.RowsBean and HotTopicBean.RowsBean
     * despite the shared name, so references must name the outer class.
     */
    public static class RowsBean {

        /**
         * Every field is a String, hotIndex and the ids included, so numeric ordering needs
         * parsing by the caller; as text, "10" sorts before "9".
         */
        private String hotIndex;
        private String hotArticleId;
        private String add_time;
        private String hotId;
        private String source;
        private String url;
        private String hotTitle;

        public String getHotIndex() {
            return hotIndex;
        }

        public String getHotArticleId() {
            return hotArticleId;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getHotId() {
            return hotId;
        }

        public String getSource() {
            return source;
        }

        public String getUrl() {
            return url;
        }

        public String getHotTitle() {
            return hotTitle;
        }

        public void setHotIndex(String hotIndex) {
            this.hotIndex = hotIndex;
        }

        public void setHotArticleId(String hotArticleId) {
            this.hotArticleId = hotArticleId;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setHotId(String hotId) {
            this.hotId = hotId;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setHotTitle(String hotTitle) {
            this.hotTitle = hotTitle;
        }
    }
}
