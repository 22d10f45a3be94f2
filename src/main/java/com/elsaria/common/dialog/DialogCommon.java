/*
 * Confirm/cancel dialog built through its nested Builder, which collects the callback and texts
 * and hands them to the dialog constructor. The constructor only stores these values; views are
 * inflated and filled in onCreate, which runs when the dialog is first shown. Either button
 * notifies the optional callback and then dismisses the dialog.
 */
package com.elsaria.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elsaria.common.R;

public class DialogCommon extends Dialog {
    private DialogCallback callback;
    private TextView contentView;
    private TextView subContentView;
    private String contentText;
    private String subContentText;
    private TextView cancelView;
    private TextView confirmView;
    private String cancelText = "";
    private String confirmText = "";


    /**
     * Mutable collector of dialog settings; each setter returns the same builder so calls can be
     * chained, and any value left unset stays null.
     */
    public static class Builder {
        protected Context context;
        protected DialogCallback callback;
        protected String contentText;
        protected String subContentText;
        protected String cancelText;
        protected String confirmText;

        public Builder(Context context) {
            this.context = context;
        }

        public DialogCommon build() {
            return new DialogCommon(this);
        }

        public Builder setCallback(DialogCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setSubContentText(String subContentText) {
            this.subContentText = subContentText;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }
    }

    private DialogCommon(@NonNull Context context) {
        this(context, R.style.Common_Dialog_Style);
    }

    public DialogCommon(Builder builder) {
        // Chains through the private constructors to apply the common dialog theme before the
        // builder's values are copied.
        this(builder.context);
        this.callback = builder.callback;
        this.contentText = builder.contentText;
        this.subContentText = builder.subContentText;
        // These may replace the empty-string defaults with null; the TextUtils.isEmpty checks in
        // onCreate treat null and empty the same.
        this.cancelText = builder.cancelText;
        this.confirmText = builder.confirmText;
    }

    private DialogCommon(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_layout);
        contentView = findViewById(R.id.tv_content);
        subContentView = findViewById(R.id.tv_sub_content);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_make_sure);
        subContentView.setText(subContentText);
        contentView.setText(contentText);
        // An empty or null label keeps whatever text the layout defines for the button.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional; without one the button only closes the dialog.
                if (callback != null) {
                    callback.onCancel();
                }
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Confirm always reports an empty string and type 0; the dialog reads no
                    // input.
                    callback.onConfirm("", 0);
                }
                dismiss();
            }
        });
    }

}
