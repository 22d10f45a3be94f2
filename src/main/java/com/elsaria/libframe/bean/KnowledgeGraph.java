/*
 * Carries a list of WordItem entries under data; getData() returns null until setData is called.
 */
package com.elsaria.libframe.bean;

import java.util.List;

public class KnowledgeGraph extends BaseBean {

    private List<WordItem> data;

    public List<WordItem> getData() {
        return data;
    }

    public void setData(List<WordItem> data) {
        this.data = data;
    }
}
