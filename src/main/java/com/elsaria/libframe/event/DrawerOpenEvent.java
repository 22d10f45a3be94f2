package com.elsaria.libframe.event;

/**
 * The assist screen's drawer opened.
 */
public class DrawerOpenEvent {

    public DrawerOpenEvent() {
    }
}
