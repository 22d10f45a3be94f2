/*
 * Keeps a static list of loading dialogs so they can all be closed at once. Each show method
 * builds a LoadingDialog, prunes the list, adds the new dialog and then shows it. dismissAll
 * cancels the dialogs still showing and empties the list.
 */
package com.elsaria.libloading.loader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.elsaria.libloading.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.Iterator;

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
        // Pruning runs before the add because the new dialog is not showing yet and would
        // otherwise be dropped at once.
        pruneDialogs();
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
        pruneDialogs();
        dialogs.add(dialog);
        dialog.show();
    }

    private static void pruneDialogs() {
        final Iterator<Dialog> it = dialogs.iterator();
        while (it.hasNext()) {
            final Dialog d = it.next();
            // A dialog without an owner activity yields null, and then only isShowing decides.
            final Activity owner = d == null ? null : d.getOwnerActivity();
            // For example, a dialog still showing over a finishing activity is removed from the
            // list but not dismissed.
            if (d == null || !d.isShowing() || (owner != null && owner.isFinishing())) {
                it.remove();
            }
        }
    }

    public static void dismissAll() {

        for (Dialog dialog : dialogs) {

            if (dialog != null) {
                if (dialog.isShowing()) {
                    // cancel() runs any cancel listener and then dismisses; hidden dialogs are
                    // skipped but are still cleared below.
                    dialog.cancel();
                }
            }

        }
        dialogs.clear();
    }
}
