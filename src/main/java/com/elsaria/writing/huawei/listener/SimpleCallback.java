/*
 * Callback with one no-argument, no-result method, onComplete.
 */
package com.elsaria.writing.huawei.listener;

public interface SimpleCallback {
    void onComplete();
}
