/*
 * Flags SwipeCallback consults; data not implementing this is allowed every gesture.
 */
package app.multiitem.model;

/**
 * 用于禁止滑动、移动和拖拽。
 */
public interface SwipeCheck {

    boolean isSwipeable();

    boolean isMovable();

    boolean isDragStartable();
}
