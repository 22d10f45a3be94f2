/*
 * Answer of a writing request that can carry the article id in two places: autoNewsId at the top
 * level and again inside data. TopicsWritingBeanV3 nests this whole class under its own data
 * field.
 */
package com.elsaria.libframe.bean;

import java.io.Serializable;

/**
 * Answer of a writing request: the id of the article being written.
 */
public class TopicsWritingBean extends BaseBean {

    /**
     * Nothing here keeps this field and Databean.autoNewsId equal, so a reader may need to check
     * both for the id.
     */
    private String autoNewsId;
    private Databean data;

    public String getAutoNewsId() {
        return autoNewsId;
    }

    public void setAutoNewsId(String autoNewsId) {
        this.autoNewsId = autoNewsId;
    }

    public Databean getData() {
        return data;
    }

    public void setData(Databean data) {
        this.data = data;
    }

    /**
     * The article being written.
     */
    public static class Databean implements Serializable {

        private String autoNewsId;

        public String getAutoNewsId() {
            return autoNewsId;
        }

        public void setAutoNewsId(String autoNewsId) {
            this.autoNewsId = autoNewsId;
        }
    }
}
