/*
 * Contract that lets ComparePresenter read the two ids it needs from the screen.
 */
package com.elsaria.writing.huawei.ui.compare;

import com.elsaria.libframe.mvpbase.BaseView;

public interface CompareView extends BaseView {

    int getArticleId();

    int getAutoDocId();
}
