/*
 * Lists the topic centres the user can write about, each with an id, a title, a sub word and a
 * publish time, all strings.
 */
package com.elsaria.libframe.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Topics to write about, grouped by centre.
 */
public class ShowWriteTopicBean extends BaseBean {

    /**
     * Has a getter but no setter, so it is filled only from the answer and is null when no list
     * came.
     */
    private List<CenterListBean> centerList;

    public List<CenterListBean> getCenterList() {
        return centerList;
    }

    /**
     * A topic centre.
     */
    public static class CenterListBean implements Serializable {

        private String id;
        private String title;
        private String subWord;
        /**
         * Kept as received text; nothing here parses it or sorts centres by time.
         */
        private String publishTime;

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

        public String getSubWord() {
            return subWord;
        }

        public void setSubWord(String subWord) {
            this.subWord = subWord;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }
    }
}
