/*
 * ScrollView whose single child stretches when dragged past the top or bottom and springs back on
 * release. dispatchTouchEvent tracks finger movement. While the scroll is at an edge, it moves the
 * child's layout by a third of each step and keeps the child's original bounds in originalRect. On
 * ACTION_UP it starts a short rebound animation and restores those bounds. Every event still
 * reaches the normal ScrollView handling.
 */
package com.elsaria.writing.huawei.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

//可拉伸 回弹 的View
public class ElastticityScrollView extends ScrollView {

    private View contentView;
    private int lastY = 0;
    private int downY = 0;
    private int moveY = 0;
    private int deltaY = 0;
    private Rect originalRect = new Rect();


    public ElastticityScrollView(Context context) {
        super(context);
    }

    public ElastticityScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ElastticityScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //构造回弹动画
    private void startReboundAnimation() {
        // Reads the child's current top, so it must run before the layout is reset; the y values
        // are the dragged top and the original top, and the animation lasts 200 ms with an
        // accelerating curve.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
        translateAnimation.setDuration(200);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        contentView.setAnimation(translateAnimation);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // contentView is set only in onFinishInflate, so a view built without an inflated child
        // behaves as a plain ScrollView.
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }

        int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downY = (int) ev.getY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                moveY = (int) ev.getY();
                // deltaY is positive when the finger moves up; a move from y 300 to y 330 gives
                // -30.
                deltaY = lastY - moveY;
                lastY = moveY;

                //滑到顶部 和 滑到底部  或者其他情况
                if (getScrollY() == 0 || contentView.getMeasuredHeight() - getHeight() <= getScrollY()) {

                    // The bottom test also holds when the content is shorter than the view, since
                    // the left side is then zero or negative. The original bounds are captured
                    // once, at the first edge move of a gesture.
                    if (originalRect.isEmpty()) {
                        originalRect.set(contentView.getLeft(), contentView.getTop(),
                                contentView.getRight(), contentView.getBottom());
                    }
                    // Shifts by deltaY / 3 with integer division: -30 moves the child down 10 px,
                    // while steps of 1 or 2 px do not move it at all.
                    contentView.layout(contentView.getLeft(), contentView.getTop() - deltaY / 3,
                            contentView.getRight(), contentView.getBottom() - deltaY / 3);

                }

                break;
            case MotionEvent.ACTION_UP:

                if (!originalRect.isEmpty()) {
                    startReboundAnimation();
                    contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
                }

                downY = 0;
                moveY = 0;
                // Cleared on every release, so the next gesture captures fresh bounds.
                originalRect.setEmpty();
                break;
            default:
                break;

        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        //ScrollView 只有一个子 View, contentView 是一个布局
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }

    }
}
