/*
 * Callback with two no-argument hooks, onConfirm and onDismiss.
 */
package com.elsaria.writing.huawei.listener;

public interface DismissCallback {
    void onConfirm();

    void onDismiss();
}
