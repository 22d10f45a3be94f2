/*
 * List item for a label row inflated from layout_drag_lable, carrying a title and a subtitle that
 * are read through getters.
 */
package com.elsaria.writing.huawei.ui.writingdrag.label;

import app.multiitem.model.AbstractItem;

import androidx.databinding.ViewDataBinding;

import com.elsaria.writing.huawei.R;

public class DragLabelItem extends AbstractItem<DragLabelItem> {


    private String title;

    private String subtitle;


    public DragLabelItem() {

    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_drag_lable;
    }

    @Override
    protected void onBindView(ViewDataBinding binding, DragLabelItem item) {

    }
}
