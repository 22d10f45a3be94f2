/*
 * Vertical LinearLayout container; every constructor funnels into the three-argument one, which
 * fixes the orientation.
 */
package com.elsaria.common.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * Yx 编辑器
 */
public class YxEditor extends LinearLayout {
    public YxEditor(Context context) {
        // Passes no attributes and no default style.
        this(context, null);
    }

    public YxEditor(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxEditor(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Measure and layout only delegate to LinearLayout, so children stack top to bottom under
     * standard rules.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
