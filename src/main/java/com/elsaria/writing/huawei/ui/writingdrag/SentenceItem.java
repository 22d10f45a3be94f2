/*
 * Sentence model whose swipe, move and drag-start answers come from the enabled, visible and
 * checked flags. It also carries the text, level, highlight and selection state that the sentence
 * holders read.
 */
package com.elsaria.writing.huawei.ui.writingdrag;

import app.multiitem.model.DefaultVisibility;
import app.multiitem.model.SwipeCheck;

public class SentenceItem extends DefaultVisibility implements SwipeCheck {
    private String text;
    /**
     * SentenceTextHolder puts the text view in the selected state only for level 1, so this
     * default 0 leaves it unselected.
     */
    private int level = 0;
    private boolean highlighted = false;
    private boolean enabled = true;
    private boolean visible = true;
    private boolean checked = false;
    private boolean selected;

    @Override
    public boolean isSwipeable() {
        return enabled;
    }

    /**
     * SentenceTextHolder shows the option icon only when this returns false, that is, when visible
     * is false.
     */
    @Override
    public boolean isMovable() {
        return visible;
    }

    @Override
    public boolean isDragStartable() {
        return checked;
    }

    public String getText() {
        return text;
    }

    public int getLevel() {
        return level;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
