/*
 * Defines the view contract HelpPresenter works with; it extends LoadView and adds no methods of
 * its own.
 */
package com.elsaria.writing.huawei.ui.user.help;

import com.elsaria.libframe.mvpbase.LoadView;

public interface HelpView extends LoadView {
}
