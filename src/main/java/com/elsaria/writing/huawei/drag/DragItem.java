/*
 * Tracks one dragged list entry. Its position is fixed at construction, while the view holder and
 * SlideItem are attached later through setters and stay null until then.
 */
package com.elsaria.writing.huawei.drag;

import com.dawn.libmultiitem.adapter.holder.BaseViewHolder;
import com.elsaria.writing.huawei.ui.writingdrag.SlideItem;

public class DragItem {
    // 对应的实体类对象
    private SlideItem item;

    // 当前的拖拽视图
    private BaseViewHolder holder;

    // 所处的item的position
    private int position;

    public DragItem(int position) {
        this.position = position;
    }

    public void setHolder(BaseViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Position has no setter, so it cannot change after construction.
     */
    public int getPosition() {
        return position;
    }

    public BaseViewHolder getHolder() {
        return holder;
    }

    public SlideItem getItem() {
        return item;
    }

    public void setItem(SlideItem item) {
        this.item = item;
    }
}
