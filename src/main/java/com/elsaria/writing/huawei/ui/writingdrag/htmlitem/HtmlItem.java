package com.elsaria.writing.huawei.ui.writingdrag.htmlitem;

import app.adapter.item.ItemFlags;
import app.adapter.item.VisibilityItem;

/**
 * HTML 项目
 */
public class HtmlItem extends VisibilityItem implements ItemFlags {

    /**
     * 是否支持侧滑
     *
     * @see #canSwipe()
     */
    private boolean collapsible = true;

    /**
     * 是否支持拖拽
     *
     * @see #canDrag()
     */
    private boolean selectable = true;

    /**
     * 是否支持被拖放
     *
     * @see #canDrop()
     */
    private boolean enabled = true;

    private String html;

    /**
     * The three flags are stored as given and always overwrite the field defaults of true.
     */
    public HtmlItem(String html, boolean collapsible, boolean selectable, boolean enabled) {
        this.html = html;
        this.collapsible = collapsible;
        this.selectable = selectable;
        this.enabled = enabled;
    }

    /**
     * Each can* method returns its own field: canSwipe reads collapsible, canDrag reads
     * selectable, canDrop reads enabled.
     */
    @Override
    public boolean canSwipe() {
        return collapsible;
    }

    @Override
    public boolean canDrag() {
        return selectable;
    }

    @Override
    public boolean canDrop() {
        return enabled;
    }

    public String getHtml() {
        return html;
    }

    /**
     * Returns the raw HTML markup, so this is null whenever the item was built with null.
     */
    @Override
    public String toString() {
        return html;
    }


}
