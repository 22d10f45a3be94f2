/*
 * Every method passes its context and text unchanged to ToastUtils.show, so the names differ only
 * in intent. Changing how a toast looks means changing ToastUtils, which changes all of them at
 * once. Subclasses such as CustomToast, MessageUtils and TipDialog add nothing and reach these
 * same static methods.
 */
package com.elsaria.libloading.widget;

import android.content.Context;

import com.elsaria.libframe.utils.ToastUtils;

/**
 * Short toasts of the app. All the names show the text the same way (one reused toast, see
 * {@link ToastUtils}); they differ only in what the caller means by them.
 */
public class ToastUtil {

    /**
     * This is the plain form; any of the names below could be swapped for it without changing what
     * the user sees.
     */
    public static void show(Context context, String text) {
        ToastUtils.show(context, text);
    }

    public static void showToast(Context context, String text) {
        ToastUtils.show(context, text);
    }

    public static void showWarning(Context context, String text) {
        ToastUtils.show(context, text);
    }

    public static void showMessage(Context context, String text) {
        ToastUtils.show(context, text);
    }

    /**
     * Errors get no separate styling; the toast is the same as for any other text.
     */
    public static void showError(Context context, String text) {
        ToastUtils.show(context, text);
    }

    public static void showTip(Context context, String text) {
        ToastUtils.show(context, text);
    }

    public static void showInfo(Context context, String text) {
        ToastUtils.show(context, text);
    }

    public static void showNotice(Context context, String text) {
        ToastUtils.show(context, text);
    }

    public static void showFailure(Context context, String text) {
        ToastUtils.show(context, text);
    }

    /**
     * Success uses the same toast as failure, so only the text tells the user which one happened.
     */
    public static void showSuccess(Context context, String text) {
        ToastUtils.show(context, text);
    }

    public static void showErrorToast(Context context, String text) {
        ToastUtils.show(context, text);
    }

    public static void showTipToast(Context context, String text) {
        ToastUtils.show(context, text);
    }

    /**
     * No network-specific text is added; the caller supplies the whole message.
     */
    public static void showNetErrorToast(Context context, String text) {
        ToastUtils.show(context, text);
    }
}
