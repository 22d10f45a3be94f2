/*
 * Carries a list of KnowlegeItem entries under data, each pairing a word with its WordItem list.
 */
package com.elsaria.libframe.bean;

import java.util.List;

public class KnowledgeWords extends BaseBean {
    private List<KnowlegeItem> data;

    public List<KnowlegeItem> getData() {
        return data;
    }

    public void setData(List<KnowlegeItem> data) {
        this.data = data;
    }
}
