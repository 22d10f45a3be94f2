/*
 * Floating action button that the user can drag around inside its parent, while a tap still counts
 * as a click. onTouch records the touch offset on down and moves the button to follow the finger
 * on each move, clamping it inside the parent minus rightMargin. On up it performs a click only
 * when the finger moved less than 10 px on both axes.
 */
package com.elsaria.writing.huawei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {

    private float offsetX, offsetY;

    private float downRawX, downRawY;

    private int rightMargin = 0;

    /**
     * Sets rightMargin to the argument plus 70, so passing 30 keeps the button at least 100 px
     * from the parent's right edge.
     */
    public void setMinWidth(int rightMargin) {
        this.rightMargin = rightMargin + 70;
    }

    public MovableFloatingActionButton(Context context) {
        super(context);
        initTouch();
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouch();
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouch();
    }

    private void initTouch() {
        //给控件设置触摸监听
        this.setOnTouchListener(this);
    }

    //解决触摸监听与点击监听的冲突
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // Offset between the view position and the finger in raw screen coordinates, so
                // later moves keep the grab point under the finger.
                offsetX = v.getX() - downRawX;
                offsetY = v.getY() - downRawY;
                return true;
            }

            case MotionEvent.ACTION_MOVE: {
                int viewWidth = v.getWidth();
                int viewHeight = v.getHeight();

                View viewParent = (View) v.getParent();
                int parentWidth = viewParent.getWidth();
                int parentHeight = viewParent.getHeight();

                float newrWrapX = event.getRawX() + offsetX;
                float newrWrapY = event.getRawY() + offsetY;

                newrWrapX = Math.max(0, newrWrapX); // 不能从左边出去
                // min runs after max, so when the margin leaves less room than the button's width,
                // x can end up below 0. With a parent 1080 wide, a button 168 wide and a margin of
                // 0, x is capped at 912.
                newrWrapX = Math.min(parentWidth - viewWidth - rightMargin, newrWrapX); // 不能从右边出去

                newrWrapY = Math.max(0, newrWrapY); // 不能从上边出去
                newrWrapY = Math.min(parentHeight - viewHeight, newrWrapY); // 不能从下边出去

                // A zero duration moves the button straight to the clamped position.
                v.animate()
                        .x(newrWrapX)
                        .y(newrWrapY)
                        .setDuration(0)
                        .start();
                return true;
            }

            case MotionEvent.ACTION_UP: {
                float upRawX = event.getRawX();
                float upRawY = event.getRawY();
                float dX = upRawX - downRawX;
                float dY = upRawY - downRawY;
                // A 10 px threshold on each axis separates a tap from a drag; a drag is consumed
                // without a click.
                if (Math.abs(dX) < 10 && Math.abs(dY) < 10) { // 这里，视为点击处理
                    return performClick();
                } else {
                    return true;
                }
            }
        }
        // Other actions, such as cancel, fall through to the button's own touch handling.
        return super.onTouchEvent(event);
    }
}
