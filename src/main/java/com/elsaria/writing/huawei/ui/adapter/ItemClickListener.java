/*
 * Callback for a tapped list row; SearchHistoryItemAdapter passes the row's name string.
 */
package com.elsaria.writing.huawei.ui.adapter;

public interface ItemClickListener {
    public void onItemClick(String item);
}
