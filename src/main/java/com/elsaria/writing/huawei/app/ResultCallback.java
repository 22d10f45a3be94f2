/*
 * Callback interface delivering a result of type T with an error code.
 */
package com.elsaria.writing.huawei.app;

public interface ResultCallback<T> {

    public void onResult(T t, int errorCode);

}
