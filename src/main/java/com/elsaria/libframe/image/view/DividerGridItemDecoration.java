/*
 * Reserves space around each grid cell and paints a divider into it. getItemOffsets leaves room to
 * the right of and below each cell, and onDraw paints a horizontal line under and a vertical line
 * to the right of each visible child. The drawable comes from the theme's listDivider. When the
 * theme gives none, or one without a positive size, a 2-pixel light grey line replaces it, so both
 * methods always work with a non-zero width and height.
 */
package com.elsaria.libframe.image.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid lines between the cells of a GridLayoutManager, drawn with the theme's list divider.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private final Drawable divider;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        Drawable d = a.getDrawable(0);
        a.recycle();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            // a 2px light line when the theme names none (or one without a size)
            ColorDrawable line = new ColorDrawable(0xFFEEEEEE) {
                @Override
                public int getIntrinsicWidth() {
                    return 2;
                }

                @Override
                public int getIntrinsicHeight() {
                    return 2;
                }
            };
            d = line;
        }
        divider = d;
    }

    public Drawable getDivider() {
        return divider;
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any other layout manager counts as one column, so every cell is then treated as the last
        // column.
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // line under the cell
            int left = child.getLeft() - params.leftMargin;
            // Stretching the right edge by the divider width also fills the corner where this line
            // meets the cell's vertical line.
            int right = child.getRight() + params.rightMargin + divider.getIntrinsicWidth();
            int top = child.getBottom() + params.bottomMargin;
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(c);
            // line right of the cell
            int vTop = child.getTop() - params.topMargin;
            int vBottom = child.getBottom() + params.bottomMargin;
            int vLeft = child.getRight() + params.rightMargin;
            divider.setBounds(vLeft, vTop, vLeft + divider.getIntrinsicWidth(), vBottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spanCount = spanCount(parent);
        int position = parent.getChildAdapterPosition(view);
        // Adapter positions count from 0, so with 3 spans positions 2, 5 and 8 are last in their
        // row and get no right gap. A view with no adapter position gets -1 and keeps the gap.
        boolean lastColumn = position >= 0 && (position + 1) % spanCount == 0;
        outRect.set(0, 0, lastColumn ? 0 : divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
    }
}
