/*
 * Serializable value for one search hit, holding strings only.
 */
package com.elsaria.libframe.bean;

import java.io.Serializable;

/**
 * A stock or concept found by search: code, name, exchange prefix, type.
 */
public class StockItem implements Serializable {

    private String code;
    private String name;
    /**
     * Stored apart from code and without a setter, so it is read only as received; any joined
     * symbol has to be built by the caller.
     */
    private String prefix;
    private String type;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
