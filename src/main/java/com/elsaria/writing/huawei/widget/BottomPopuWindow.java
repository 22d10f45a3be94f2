/*
 * Full-width popup of a caller-given pixel height, filled from layout_bottom_popu, whose close
 * control dismisses it.
 */
package com.elsaria.writing.huawei.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elsaria.writing.huawei.R;

public class BottomPopuWindow extends PopupWindow {

    /**
     * The constructor overwrites this with the height argument.
     */
    private int height = 600;


    public BottomPopuWindow(Context context, AttributeSet attrs, int height) {
        this(context, attrs, 0, height);
    }

    public BottomPopuWindow(Context context, AttributeSet attrs, int defStyleAttr, int height) {
        super(context, attrs, defStyleAttr);

        this.height = height;
        // The content is inflated without a parent, so its size comes only from setWidth and
        // setHeight below.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.layout_bottom_popu, null);

        TextView tvClose = v.findViewById(R.id.tv_bottom_close);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check makes a tap that arrives after dismissal do nothing.
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        setContentView(v);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(height);
        // Focusable, so the popup takes input focus from the window beneath it while showing.
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.transparent_6));
        setBackgroundDrawable(dw);


    }
}
