/*
 * Contract that lets CreatorPresenter read the article id it queries.
 */
package com.elsaria.writing.huawei.ui.creator;

import com.elsaria.libframe.mvpbase.BaseView;

public interface CreatorView extends BaseView {

    int getArticleId();
}
