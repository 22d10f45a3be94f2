/*
 * Builds a message dialog with an optional title, close icon and negative button, plus a positive
 * button, all set through CommonDialogBuilder. create() inflates the layout, applies every stored
 * setting once and returns the dialog without showing it, so builder changes after create() do not
 * affect that dialog. Both buttons cancel the dialog and then report through the
 * DualStartStopCallback, onStart for the negative button and onStop for the positive one. The
 * window width is a fixed fraction of the screen width.
 */
package com.elsaria.libloading.widget;

import app.callbacks.DualStartStopCallback;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.elsaria.common.util.log.ScreenUtil;
import com.elsaria.writing.huawei.R;

public class CommonDialog extends Dialog {

    /**
     * Private, so dialogs of this class come only from the builder.
     */
    private CommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class CommonDialogBuilder {
        private Context context;
        private boolean showTitle = true;
        private boolean cancelable = false;
        private boolean cancelOnTouchOutside = false;
        private boolean showNegative = false;
        private DualStartStopCallback callback;
        private String message;
        /**
         * Default button and title texts, used unless replaced through the setters.
         */
        private String negativeText = "取消";
        private String positiveText = "确定";
        private String titleText = "提示";
        /**
         * Defaults to 0, Gravity.NO_GRAVITY, when setGravity is not called.
         */
        private int gravity;
        /**
         * 0 means keep the layout's own text size; only positive values are applied.
         */
        private float textSize = 0;
        private boolean showClose = false;
        /**
         * Fraction of the screen width the dialog window takes.
         */
        private float widthRatio = 0.68f;

        public CommonDialogBuilder(Context context) {
            this.context = context;
        }

        public CommonDialog create() {
            final CommonDialog dialog = new CommonDialog(context, R.style.bag_dialog);
            View mView = LayoutInflater.from(context).inflate(R.layout.layout_common_dialog, null);
            TextView title = mView.findViewById(R.id.title);
            final TextView alertcontent = mView.findViewById(R.id.alertcontent);
            ImageView closeView = mView.findViewById(R.id.common_dialog_close);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            if (showClose) {
                closeView.setVisibility(View.VISIBLE);
            } else {
                closeView.setVisibility(View.GONE);
            }
            // The vbs view is shown and hidden together with the title.
            View vb = mView.findViewById(R.id.vbs);
            if (showTitle) {
                title.setVisibility(View.VISIBLE);
                vb.setVisibility(View.VISIBLE);
            } else {
                title.setVisibility(View.GONE);
                vb.setVisibility(View.GONE);
            }

            title.setText(titleText);

            // A null or empty message shows as empty text.
            alertcontent.setText(TextUtils.isEmpty(message) ? "" : message);
            alertcontent.setGravity(gravity);
            if (textSize > 0) {
                // TextView.setTextSize(float) takes the value in sp.
                alertcontent.setTextSize(textSize);
            }
            alertcontent.setMovementMethod(ScrollingMovementMethod.getInstance()); //转此方法，文本可滚动

            AppCompatButton cancel = mView.findViewById(R.id.no);
            AppCompatButton ok = mView.findViewById(R.id.ok);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cancel() rather than dismiss(), so any cancel listener on the dialog also
                    // fires before the callback.
                    dialog.cancel();
                    if (callback != null)
                        callback.onStart();
                }
            });
            if (showNegative) {
                cancel.setVisibility(View.VISIBLE);
                cancel.setText(negativeText);
            } else {
                cancel.setVisibility(View.GONE);
            }
            ok.setText(positiveText);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The positive button also cancels the dialog; only the callback method tells
                    // the two buttons apart.
                    dialog.cancel();
                    if (callback != null)
                        callback.onStop();
                }
            });
            dialog.setContentView(mView);

            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);

            Window dialogWindow = dialog.getWindow();
            int widthPixels = ScreenUtil.getScreenWidth(mView.getContext());
            // 获取一个Window.LayoutParams对象
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // e.g. a 1080-pixel-wide screen with the default ratio gives (int) 734.4 = 734 pixels.
            params.width = (int) (widthPixels * widthRatio);
            dialogWindow.setAttributes(params);
            return dialog;
        }

        public CommonDialogBuilder setShowNegative(boolean showNegative) {
            this.showNegative = showNegative;
            return this;
        }

        public CommonDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.cancelOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public CommonDialogBuilder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public CommonDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CommonDialogBuilder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public CommonDialogBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public CommonDialogBuilder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public CommonDialogBuilder setCallback(DualStartStopCallback callback) {
            this.callback = callback;
            return this;
        }

        public CommonDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public CommonDialogBuilder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public CommonDialogBuilder setTitle(String title) {
            this.titleText = title;
            return this;
        }

        public CommonDialogBuilder setWidthRatio(float widthRatio) {
            this.widthRatio = widthRatio;
            return this;
        }
    }


}
