/*
 * Callback receiving one item of type T with an int position.
 */
package com.elsaria.writing.huawei.listener;

public interface IndexedCallback<T> {
    void onSelect(T item, int position);
}
