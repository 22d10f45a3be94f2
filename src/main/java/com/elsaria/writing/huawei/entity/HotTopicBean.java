/*
 * Holds a code, a total, a message and a list of rows whose fields match HotSystemBean.RowsBean
 * except that imgUrl is absent. The two row classes are distinct types, so a row from one cannot
 * go into the other's list without copying each field. Lists are stored by reference and are null
 * until set.
 */
package com.elsaria.writing.huawei.entity;

import java.util.List;

public class HotTopicBean {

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
     * No toString is defined, so printing a row gives the default Object form of class name and
     * hash code, unlike HotSystemBean.RowsBean.
     */
    public static class RowsBean {
        private int newsId;
        private int centerId;
        private int newsCount;
        private String title;
        private String content;
        private String url;
        /**
         * Typed Object, so any value may be stored; check its runtime type before casting.
         */
        private Object media;
        private String publicTime;
        private int topicNumber;
        /**
         * Boxed Integers may include null, and unboxing such an element throws
         * NullPointerException.
         */
        private List<Integer> newsIdSet;

        public int getNewsId() {
            return newsId;
        }

        public int getCenterId() {
            return centerId;
        }

        public int getNewsCount() {
            return newsCount;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public Object getMedia() {
            return media;
        }

        public String getPublicTime() {
            return publicTime;
        }

        public int getTopicNumber() {
            return topicNumber;
        }

        public List<Integer> getNewsIdSet() {
            return newsIdSet;
        }

        public void setNewsId(int newsId) {
            this.newsId = newsId;
        }

        public void setCenterId(int centerId) {
            this.centerId = centerId;
        }

        public void setNewsCount(int newsCount) {
            this.newsCount = newsCount;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setMedia(Object media) {
            this.media = media;
        }

        public void setPublicTime(String publicTime) {
            this.publicTime = publicTime;
        }

        public void setTopicNumber(int topicNumber) {
            this.topicNumber = topicNumber;
        }

        public void setNewsIdSet(List<Integer> newsIdSet) {
            this.newsIdSet = newsIdSet;
        }
    }
}
