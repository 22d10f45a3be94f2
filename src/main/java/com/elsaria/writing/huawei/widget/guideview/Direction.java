package com.elsaria.writing.huawei.widget.guideview;

/**
 * Where a GuideView puts its custom view relative to the target.
 */
public enum Direction {
    LEFT, TOP, RIGHT, BOTTOM, LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
}
