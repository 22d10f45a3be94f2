package com.elsaria.writing.huawei.widget.guideview;

/**
 * Shape of the hole a GuideView cuts around its target.
 */
public enum MyShape {
    CIRCULAR, ELLIPSE, RECTANGULAR
}
