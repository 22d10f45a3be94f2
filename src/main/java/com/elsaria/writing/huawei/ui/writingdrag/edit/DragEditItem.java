/*
 * Data-binding list item for an editable entry inflated from layout_drag_edit; it holds a value
 * string that callers set and read back.
 */
package com.elsaria.writing.huawei.ui.writingdrag.edit;

import app.multiitem.model.DataBindingItem;

import androidx.databinding.ViewDataBinding;

import com.elsaria.writing.huawei.R;

public class DragEditItem extends DataBindingItem<DragEditItem> {

    private String value;
    private String title;

    public DragEditItem() {

    }

    /**
     * Returns an empty string while value is null, so callers of getContent never receive null.
     */
    @Override
    public Object getContent() {
        return value == null ? "" : value;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_drag_edit;
    }

    @Override
    protected void bindView(ViewDataBinding binding) {

    }

    public String getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
