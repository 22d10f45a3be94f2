package com.elsaria.libloading.loader;

import android.app.Dialog;
import android.content.Context;

import com.elsaria.libloading.widget.LoadingDialog;

import java.util.ArrayList;

public class DialogLoader {

    /**
     * 存放所有的dialog
     */
    private static final ArrayList<Dialog> dialogs = new ArrayList<>();
    private static final String defaultStyleName = LoaderStyle.BallSpinFadeLoaderIndicator.name();

    public static void showLoading(Context context) {
        showLoadingDialog(context,defaultStyleName);
    }



    /**
     * 没有消息
     */
    public static void showLoadingDialog(Context context, String indicator) {
        final LoadingDialog.Builder dialogBuilder =
                new LoadingDialog.Builder(context);
        dialogBuilder
                .setCancelOutside(false)
                .setCancelable(true)
                .setShowMessage(false);
        final Dialog dialog = dialogBuilder.create();
        dialogs.add(dialog);
        dialog.show();
    }

    public static void showLoadingDialogWithMessage(Context context,boolean cancelable ,String  message) {
        final LoadingDialog.Builder dialogBuilder =
                new LoadingDialog.Builder(context);
        dialogBuilder
                .setCancelOutside(false)
                .setCancelable(cancelable)
                .setShowMessage(true)
                .setMessage(message);

        final Dialog dialog = dialogBuilder.create();
        dialogs.add(dialog);
        dialog.show();
    }

    public static void dismissAll() {

        for (Dialog dialog : dialogs) {

            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
            }

        }
        dialogs.clear();
    }
}
