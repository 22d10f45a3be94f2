/*
 * Builds a bottom-anchored payment dialog through CommonPayDialogBuilder, which stores the cancel
 * flags, a DualStartStopCallback and a PositionCallback. create() inflates the layout, wires three
 * views and returns the dialog without showing it. Tapping the rootview_wechat view reports
 * position 1 and leaves the dialog open. The rootviewCancel view only dismisses it, and checking
 * the check box calls onStop and then dismisses it.
 */
package com.elsaria.libloading.widget;

import app.callbacks.DualStartStopCallback;
import app.callbacks.PositionCallback;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elsaria.writing.huawei.R;

public class CommonPayDialog extends Dialog {

    /**
     * Private, so dialogs of this class come only from the builder.
     */
    private CommonPayDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class CommonPayDialogBuilder {
        private Context context;
        private boolean cancelable = false;
        private boolean cancelOnTouchOutside = false;
        private DualStartStopCallback callback;
        private PositionCallback payListener;


        public CommonPayDialogBuilder(Context context) {
            this.context = context;
        }

        public CommonPayDialog create() {
            final CommonPayDialog dialog = new CommonPayDialog(context, R.style.bag_dialog);
            View mView = LayoutInflater.from(context).inflate(R.layout.dialog_pay, null);
            TextView rootview_wechat = mView.findViewById(R.id.rootview_wechat);
            TextView rootviewCancel = mView.findViewById(R.id.rootviewCancel);
            CheckBox check = mView.findViewById(R.id.check);

            rootview_wechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only reports position 1; the dialog stays open and closing it is up to the
                    // listener.
                    if (payListener != null)
                        payListener.onPosition(1);
                }
            });

            rootviewCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only the change to checked reacts; unchecking does nothing, and the callback
                    // runs before the dismiss.
                    if (isChecked) {
                        if (callback != null)
                            callback.onStop();
                        dialog.dismiss();
                    }
                }
            });
            dialog.setContentView(mView);

            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);

            Window dialogWindow = dialog.getWindow();
            // Anchors the window at the bottom of the screen.
            dialogWindow.setGravity(Gravity.BOTTOM);
            return dialog;
        }

        public CommonPayDialogBuilder setCanceledOnTouchOutside(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        public CommonPayDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CommonPayDialogBuilder setCallback(DualStartStopCallback callback) {
            this.callback = callback;
            return this;
        }

        public CommonPayDialogBuilder setPayListener(PositionCallback payListener) {
            this.payListener = payListener;
            return this;
        }
    }


}
