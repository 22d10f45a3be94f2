/*
 * Serializable id and name pair for one hot topic label; HotTopicMenu returns a list of these
 * under its data field.
 */
package com.elsaria.libframe.bean;

import java.io.Serializable;

/**
 * A hot topic label.
 */
public class HotLabel implements Serializable {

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
