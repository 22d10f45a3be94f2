/*
 * A data-binding list item for a title row in item_drag_title. getContent reports the title, with
 * null turned into an empty string, and bindView sets nothing.
 */
package com.elsaria.writing.huawei.ui.writingdrag.titleitem;

import com.elsaria.writing.huawei.R;
import androidx.databinding.ViewDataBinding;

import app.multiitem.model.DataBindingItem;

/**
 * 标题项目
 */
public class TitleItem extends DataBindingItem<TitleItem> {

    private String title;
    private String summary;

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public Object getContent() {
        // A null title maps to "", so callers of getContent never receive null from this item.
        return title == null ? "" : title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * No code here assigns summary, so it stays null unless set elsewhere.
     */
    public String getSummary() {
        return summary;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_drag_title;
    }

    @Override
    protected void bindView(ViewDataBinding binding) {

    }


}
