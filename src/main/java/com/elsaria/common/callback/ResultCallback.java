/*
 * Callback interface reporting a typed result with a message, or cancellation.
 */
package com.elsaria.common.callback;

public interface ResultCallback<T> {

    void onResult(T value, String msg);

    void onCancel();
}
