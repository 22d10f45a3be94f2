/*
 * A presenter whose message handler ignores every message.
 */
package com.elsaria.writing.huawei.ui.article;

import com.elsaria.libframe.mvpbase.BasePresenter;

public class ArticleNoopPresenter extends BasePresenter {
    public void handleMessage(String msg) {
    }
}
