package com.elsaria.libloading.widget;

/**
 * Same toasts as {@link ToastUtil}, under the name some screens use.
 */
public class CustomToast extends ToastUtil {
}
