/*
 * Wraps the TipKeyword tips under data next to the inherited code and msg; the list is null until
 * filled.
 */
package com.elsaria.libframe.bean;

import java.util.List;

/**
 * Answer of the keyword tips.
 */
public class TipsKeywords extends BaseBean {

    private List<TipKeyword> data;

    public List<TipKeyword> getData() {
        return data;
    }

    public void setData(List<TipKeyword> data) {
        this.data = data;
    }
}
