/*
 * Carries the result of comparing the user's text with one article: both texts, plus a
 * CompareObjBean describing that article. The top-level fields have getters only, so they are
 * filled by direct field writes, not by setters. CompareObjBean is Serializable, so it can be put
 * into a Bundle or Intent as a whole.
 */
package com.elsaria.writing.huawei.entity;

import com.elsaria.libframe.bean.BaseBean;
import java.io.Serializable;

/**
 * Answer of /m/assist/compare-article: the user's text, the compared article's text, and that article.
 */
public class CompareArticle extends BaseBean {

    /**
     * The user's own text as it came back in the answer.
     */
    private String mycontent;
    private String compareContent;
    /**
     * Null until filled; callers of getCompareObj() must allow for that.
     */
    private CompareObjBean compareObj;

    public String getMycontent() {
        return mycontent;
    }

    public String getCompareContent() {
        return compareContent;
    }

    public CompareObjBean getCompareObj() {
        return compareObj;
    }

    public static class CompareObjBean implements Serializable {

        /**
         * A primitive int, so a missing id reads as 0, not null.
         */
        private int id;
        private String title;
        private String source;
        private String url;
        /**
         * Kept as text; no date parsing happens in this class.
         */
        private String publish_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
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

        public String getPublish_time() {
            return publish_time;
        }

        public void setPublish_time(String publish_time) {
            this.publish_time = publish_time;
        }
    }
}
