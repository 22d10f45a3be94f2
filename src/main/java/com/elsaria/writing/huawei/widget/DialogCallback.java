package com.elsaria.writing.huawei.widget;

/**
 * Button callbacks of DialogPPSAd: onConfirm with the value the dialog hands back, onCancel when
 * it is declined.
 */
public interface DialogCallback<T> {

    void onConfirm(T value);

    void onCancel();
}
