/*
 * The view contract for TipOffPresenter; it adds no methods to BaseView.
 */
package com.elsaria.writing.huawei.ui.article;

import com.elsaria.libframe.mvpbase.BaseView;

public interface TipOffView extends BaseView {
}
