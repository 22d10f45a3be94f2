package com.elsaria.writing.huawei.ui.writingdrag.contentitem;

import androidx.databinding.ViewDataBinding;

import app.adapter.item.DataItem;

/**
 * 内容项目
 */
public class ContentItem extends DataItem<ContentItem> {

    /**
     * Neither field is assigned in this class, so both getters return null unless the fields are
     * set.
     */
    private String content;
    private String subtitle;

    public String getContent() {
        return content;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    protected void bindData(ViewDataBinding binding, ContentItem item) {

    }


    @Override
    protected int getLayoutId() {
        return 2131427507;
    }

}
