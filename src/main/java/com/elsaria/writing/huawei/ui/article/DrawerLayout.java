/*
 * Extends the AndroidX drawer layout so that it decides whether to intercept by drag direction and
 * turns IllegalArgumentException from the base touch handling into a false result. ACTION_DOWN
 * stores the start point that later ACTION_MOVE events measure against.
 */
package com.elsaria.writing.huawei.ui.article;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class DrawerLayout extends androidx.drawerlayout.widget.DrawerLayout {
    private float downX;
    private float downY;
    /**
     * This is the platform touch slop in pixels for this display; moves within it are left to the
     * base class.
     */
    private int touchSlop;

    public DrawerLayout(Context context) {
        this(context, (AttributeSet)null);
    }

    public DrawerLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DrawerLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
    }

    // Once a move exceeds the touch slop, intercept only mostly horizontal drags
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        try {
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_MOVE: {
                    int dx = (int)Math.abs(x - this.downX);
                    int dy = (int)Math.abs(y - this.downY);
                    // Comparing squared lengths avoids a square root. If the slop were 8, a move
                    // of dx 30 and dy 5 gives 925 > 64 and 30 > 20, so it is intercepted. A move
                    // of dx 30 and dy 10 fails 30 > 40, so it is not. Past the slop, the base
                    // class is not consulted for that event.
                    if (dx * dx + dy * dy > this.touchSlop * this.touchSlop) {
                        boolean horizontal = dx > dy * 4;
                        return horizontal;
                    }
                    break;
                }
                case MotionEvent.ACTION_DOWN: {
                    this.downX = x;
                    this.downY = y;
                    break;
                }
            }
            boolean intercepted = super.onInterceptTouchEvent(motionEvent);
            return intercepted;
        }
        catch (IllegalArgumentException ex) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        try {
            boolean handled = super.onTouchEvent(motionEvent);
            return handled;
        }
        catch (IllegalArgumentException ex) {
            return false;
        }
    }
}
