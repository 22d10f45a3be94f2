/*
 * Shows a progress dialog with a bar and a percent label, configured through CommonLoadingBuilder.
 * The cancel flags are copied from the builder at construction and applied in onCreate, when the
 * dialog is first shown. The two setters do nothing until then, because the views are looked up
 * only in onCreate.
 */
package com.elsaria.libloading.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elsaria.writing.huawei.R;

public class CommonLoading extends Dialog {

    private boolean cancelable;
    private boolean cancelOnTouchOutside;
    private Context context;
    private TextView percentText;
    private ProgressBar progressBar;

    public CommonLoading(CommonLoadingBuilder builder) {
        this(builder, R.style.bag_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_loading);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        percentText = (TextView) findViewById(R.id.percentText);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    /**
     * Ignored before the first show, while the bar is still null.
     */
    public void setPbValue(int value) {
        if (progressBar != null)
            progressBar.setProgress(value);
    }

    /**
     * Shows the value with a percent sign, e.g. 42 becomes "42%"; ignored before the first show.
     */
    public void setTextPbValue(int value) {
        if (percentText != null)
            percentText.setText(value + "%");
    }

    public CommonLoading(CommonLoadingBuilder builder, int themeResId) {
        super(builder.context, themeResId);
        // The flags are copied now, so builder changes after create() do not affect this dialog.
        this.cancelable = builder.cancelable;
        this.cancelOnTouchOutside = builder.cancelOnTouchOutside;
        this.context = builder.context;
    }

    public static class CommonLoadingBuilder {
        Context context;
        boolean cancelable = false;
        boolean cancelOnTouchOutside = false;

        public CommonLoadingBuilder(Context context) {
            this.context = context;
        }

        public CommonLoading create() {
            return new CommonLoading(this);
        }

        public CommonLoadingBuilder setCanceledOnTouchOutside3(boolean canceledOnTouchOutside3) {
            this.cancelOnTouchOutside = canceledOnTouchOutside3;
            return this;
        }

        public CommonLoadingBuilder setCancelable3(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }
    }
}
