/*
 * Holds a list of sentence items with an expanded flag and an index; only setters and an items
 * getter are shown.
 */
package com.elsaria.writing.huawei.ui.writingdrag;

import java.util.List;

public class SentenceGroup {
    private List<SentenceItem> items;
    boolean expanded;
    int index;

    public List<SentenceItem> getItems() {
        return items;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setItems(List<SentenceItem> items) {
        this.items = items;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
