/*
 * Empty view contract for AssistWritingPresenter, adding nothing to BaseView.
 */
package com.elsaria.writing.huawei.ui.writingdrag;

import com.elsaria.libframe.mvpbase.BaseView;

public interface AssistWritingView extends BaseView {
}
