/*
 * Option chip model shown by DragTextHolder: its text and three flags are fixed at construction,
 * and the SwipeCheck queries read them back, with selected for swipe, draggable for move and
 * removable for drag start.
 */
package com.elsaria.writing.huawei.ui.writingdrag.chip;

import app.multiitem.model.DefaultVisibility;
import app.multiitem.model.SwipeCheck;

public class DragChipOptionItem extends DefaultVisibility implements SwipeCheck {
    private String text;

    private boolean selected = true;

    private boolean draggable = true;

    private boolean removable = true;

    /**
     * Every field is assigned here, so the true initializers above never survive construction.
     */
    public DragChipOptionItem(String text, boolean selected, boolean draggable, boolean removable) {
        this.text = text;
        this.selected = selected;
        this.draggable = draggable;
        this.removable = removable;
    }

    @Override
    public boolean isSwipeable() {
        return selected;
    }

    @Override
    public boolean isMovable() {
        return draggable;
    }

    @Override
    public boolean isDragStartable() {
        return removable;
    }

    public String getText() {
        return text;
    }

    public String toString() {
        return text;
    }


}
