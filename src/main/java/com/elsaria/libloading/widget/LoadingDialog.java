/*
 * Builds a loading dialog in two steps: the nested Builder collects the message and cancel
 * options, then create() inflates the dialog layout, shows or hides the message line, and applies
 * the cancel flags to a dialog themed with bag_dialog.
 */
package com.elsaria.libloading.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elsaria.writing.huawei.R;

/**
 * Small spinner dialog, optionally with a message under the spinner.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * By default the message is shown when one is set, and the dialog can be cancelled neither by
     * the back key nor by touching outside it.
     */
    public static class Builder {
        private final Context context;
        private String message;
        private boolean showMessage = true;
        private boolean cancelable = false;
        private boolean cancelOutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setShowMessage(boolean showMessage) {
            this.showMessage = showMessage;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        /**
         * Each call builds a new dialog from the settings as they are at that moment, so setter
         * calls made afterwards affect only dialogs created later.
         */
        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(context, R.style.bag_dialog);
            View view = View.inflate(context, R.layout.dialog_loading, null);
            TextView messageView = view.findViewById(R.id.tv_loading_message);
            // The message line shows only when showMessage is on and the text is non-null and
            // non-empty; otherwise it is GONE and takes no space in the layout.
            if (showMessage && message != null && !message.isEmpty()) {
                messageView.setText(message);
                messageView.setVisibility(View.VISIBLE);
            } else {
                messageView.setVisibility(View.GONE);
            }
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOutside);
            return dialog;
        }
    }
}
