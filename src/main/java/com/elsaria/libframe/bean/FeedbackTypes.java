/*
 * Holds the list of feedback types from the server, each an id and a display name in a nested
 * static class that is also Serializable, so the types can be passed on with the answer.
 */
package com.elsaria.libframe.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the feedback type list.
 */
public class FeedbackTypes extends BaseBean {

    /**
     * Starts as null and stays null until setData runs or the answer fills it, so callers should
     * check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A feedback type.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
