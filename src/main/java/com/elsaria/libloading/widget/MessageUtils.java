package com.elsaria.libloading.widget;

/**
 * Short messages to the user, shown as toasts (see {@link ToastUtil}).
 */
public class MessageUtils extends ToastUtil {
}
