/*
 * A list item that carries an HTML string and three flags, read through SwipeCheck: whether the
 * row can be swiped, whether a drag can start on it, and whether it can be moved by a drag. The
 * constructor sets all four values, and no method changes them later.
 */
package com.elsaria.writing.huawei.ui.writingdrag.htmlitem;

import app.multiitem.model.DefaultVisibility;
import app.multiitem.model.SwipeCheck;

/**
 * HTML 项目
 */
public class HtmlItem extends DefaultVisibility implements SwipeCheck {

    /**
     * 是否支持侧滑
     *
     * @see #isSwipeable()
     */
    private boolean collapsible = true;

    /**
     * 是否支持拖拽
     *
     * @see #isDragStartable()
     */
    private boolean selectable = true;

    /**
     * 是否支持被拖放
     *
     * @see #isMovable()
     */
    private boolean enabled = true;

    private String html;

    /**
     * Every flag must be given here, so the true defaults on the fields are always replaced.
     */
    public HtmlItem(String html, boolean collapsible, boolean selectable, boolean enabled) {
        this.html = html;
        this.collapsible = collapsible;
        this.selectable = selectable;
        this.enabled = enabled;
    }

    @Override
    public boolean isSwipeable() {
        return collapsible;
    }

    @Override
    public boolean isDragStartable() {
        return selectable;
    }

    @Override
    public boolean isMovable() {
        return enabled;
    }

    public String getHtml() {
        return html;
    }

    /**
     * Returns the raw markup, or null when html is null, so logging the item shows its HTML.
     */
    @Override
    public String toString() {
        return html;
    }


}
