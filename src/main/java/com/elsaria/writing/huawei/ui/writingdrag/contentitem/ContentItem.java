/*
 * A list item that renders with the item_write_topic layout; content and subtitle have getters
 * only, and no code here assigns them.
 */
package com.elsaria.writing.huawei.ui.writingdrag.contentitem;

import com.elsaria.writing.huawei.R;
import androidx.databinding.ViewDataBinding;

import app.multiitem.model.AbstractItem;

/**
 * 内容项目
 */
public class ContentItem extends AbstractItem<ContentItem> {

    private String content;
    private String subtitle;

    public String getContent() {
        return content;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Binds nothing, so the layout gets no values from this item.
     */
    @Override
    protected void onBindView(ViewDataBinding binding, ContentItem item) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.item_write_topic;
    }

}
