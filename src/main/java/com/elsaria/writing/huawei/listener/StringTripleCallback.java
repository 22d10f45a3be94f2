/*
 * Callback that receives three String values in one onResult call.
 */
package com.elsaria.writing.huawei.listener;

public interface StringTripleCallback {
    void onResult(String feedbackInfo, String featured, String community);
}
