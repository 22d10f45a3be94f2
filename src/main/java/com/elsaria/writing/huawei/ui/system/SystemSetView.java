/*
 * Marker view contract for the settings screen, adding nothing to BaseView.
 */
package com.elsaria.writing.huawei.ui.system;

import com.elsaria.libframe.mvpbase.BaseView;

public interface SystemSetView extends BaseView {
}
