package com.elsaria.libloading.widget;

/**
 * A short tip to the user, shown as a toast (see {@link ToastUtil}).
 */
public class TipDialog extends ToastUtil {
}
