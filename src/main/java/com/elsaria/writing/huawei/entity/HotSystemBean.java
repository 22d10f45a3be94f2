/*
 * Holds a code, a total, a message and a list of rows describing news items with ids, counts,
 * title, content, url, media, time, topic number, image url and a list of further ids. The row
 * type is used outside this envelope: HotspotBean wraps a single HotSystemBean.RowsBean and
 * HotsSpotListBean carries a whole HotSystemBean as its data. rows is null until set and is
 * returned by reference, so changes made through the getter change this bean.
 */
package com.elsaria.writing.huawei.entity;

import java.util.List;

public class HotSystemBean {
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

    public static class RowsBean {
        private int newsId;
        private int centerId;
        private int newsCount;
        private String title;
        private String content;
        private String url;
        /**
         * media is typed Object, so the bean accepts any value and callers must check its runtime
         * type before casting it.
         */
        private Object media;
        private String publicTime;
        private int topicNumber;
        private String imgUrl;
        /**
         * Holds boxed Integers, so an element may be null, and unboxing such an element into an
         * int throws NullPointerException.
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

        public String getImgUrl() {
            return imgUrl;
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

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setNewsIdSet(List<Integer> newsIdSet) {
            this.newsIdSet = newsIdSet;
        }

        /**
         * Prints all fields except imgUrl; media and newsIdSet go through their own toString.
         */
        @Override
        public String toString() {
            return "RowsBean{" +
                    "newsId=" + newsId +
                    ", centerId=" + centerId +
                    ", newsCount=" + newsCount +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", url='" + url + '\'' +
                    ", media=" + media +
                    ", publicTime='" + publicTime + '\'' +
                    ", topicNumber=" + topicNumber +
                    ", newsIdSet=" + newsIdSet +
                    '}';
        }
    }
}
