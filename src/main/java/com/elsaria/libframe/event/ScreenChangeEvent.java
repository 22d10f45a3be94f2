/*
 * Signals a screen size change with a type code set at construction and changeable later through
 * setType.
 */
package com.elsaria.libframe.event;

/**
 * The screen size changed; type 1 = relayout.
 */
public class ScreenChangeEvent {

    private int type;

    public ScreenChangeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
