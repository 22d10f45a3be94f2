package com.elsaria.writing.huawei.callback;

/**
 * listener.ArticleLinkListener under the package some callers import.
 */
public interface ArticleLinkListener extends com.elsaria.writing.huawei.listener.ArticleLinkListener {
}
