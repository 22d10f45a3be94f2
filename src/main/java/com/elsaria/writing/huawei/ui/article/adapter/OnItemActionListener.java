/*
 * Callbacks from the sentence row list to its host: move a row between positions, or react to a
 * drag-icon or card tap.
 */
package com.elsaria.writing.huawei.ui.article.adapter;

import com.elsaria.writing.huawei.ui.writingdrag.SentenceItem;

public interface OnItemActionListener {
    void onItemMove(int from, int to);
    void onDragIconClick(SentenceItem item,ShortEditingAdapter.MyHolder holder, int position);
    void onCardClick(SentenceItem item,ShortEditingAdapter.MyHolder holder, int position);
}
