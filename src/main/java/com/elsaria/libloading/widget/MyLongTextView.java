/*
 * Turns a text view into a hold control that shares one flag between two listeners. The long-click
 * listener set in the constructor raises the flag and calls onBegin. The onTouchEvent override
 * lowers the flag and calls onEnd when the finger lifts or the gesture is cancelled. A short tap
 * never raises the flag, so it produces neither call.
 */
package com.elsaria.libloading.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.callbacks.DualBeginEndCallback;

/**
 * Press-and-hold button: a long press calls onBegin, and lifting the finger afterwards (or the
 * gesture being cancelled) calls onEnd.
 */
public class MyLongTextView extends AppCompatTextView {

    private DualBeginEndCallback longListener;
    /**
     * Raised only by a long click and lowered on up or cancel, so onEnd follows only a started
     * hold and runs once per hold.
     */
    private boolean pressing;

    public MyLongTextView(Context context) {
        this(context, null);
    }

    public MyLongTextView(Context context, AttributeSet attrs) {
        // Uses the default text view style attribute, so the view is styled like an ordinary
        // TextView.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MyLongTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                pressing = true;
                if (longListener != null) {
                    longListener.onBegin();
                }
                // Returning true consumes the long click, so no ordinary click is performed when
                // the finger lifts afterwards.
                return true;
            }
        });
    }

    public void setLongListener(DualBeginEndCallback listener) {
        this.longListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass runs first so it can still detect the long press and clicks; its result
        // is returned unchanged.
        boolean handled = super.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pressing) {
            pressing = false;
            if (longListener != null) {
                longListener.onEnd();
            }
        }
        return handled;
    }
}
