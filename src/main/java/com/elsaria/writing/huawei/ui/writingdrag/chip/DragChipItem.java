/*
 * Model for a draggable chip in the multi-item list: each of the three SwipeCheck queries returns
 * one private flag, and getText and toString both return the chip text.
 */
package com.elsaria.writing.huawei.ui.writingdrag.chip;

import app.multiitem.model.DefaultVisibility;
import app.multiitem.model.SwipeCheck;

public class DragChipItem extends DefaultVisibility implements SwipeCheck {

    private boolean selected;

    private boolean draggable;

    private boolean removable;

    private String text;

    /**
     * The flags map as follows: isSwipeable gives selected, isMovable gives draggable and
     * isDragStartable gives removable.
     */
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
