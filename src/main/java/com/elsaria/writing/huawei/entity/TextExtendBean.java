/*
 * Holds the further-reading list for an article. Each ExtendNewsListBean carries id, title,
 * source, link, body text, two publish times and a score. SourceNewsListBean in TextRelatedBean
 * extends ExtendNewsListBean, so a field added or renamed here changes both answers. The list has
 * a getter only and is filled by direct field writes.
 */
package com.elsaria.writing.huawei.entity;

import com.elsaria.libframe.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * Answer of /m/myarticle/detail-extend: further reading for an article.
 */
public class TextExtendBean extends BaseBean {

    /**
     * Null until filled; callers must check before iterating.
     */
    private List<ExtendNewsListBean> extendNewsList;

    public List<ExtendNewsListBean> getExtendNewsList() {
        return extendNewsList;
    }

    public static class ExtendNewsListBean implements Serializable {

        /**
         * A String id, so it is compared as text.
         */
        private String id;
        private String title;
        private String source;
        private String url;
        /**
         * The item's text as received; nothing here trims or escapes it.
         */
        private String content;
        /**
         * publish_time and news_publish_time are two separate text fields; this class does not say
         * which one wins when both are present.
         */
        private String publish_time;
        private String news_publish_time;
        /**
         * A double score; this class does no sorting or rounding.
         */
        private double score;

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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public void setPublish_time(String publish_time) {
            this.publish_time = publish_time;
        }

        public String getNews_publish_time() {
            return news_publish_time;
        }

        public void setNews_publish_time(String news_publish_time) {
            this.news_publish_time = news_publish_time;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }
    }
}
