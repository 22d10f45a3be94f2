/*
 * The one callback that delivers the hot-label response used to build the tabs.
 */
package com.elsaria.writing.huawei.ui.main.syshot;

import com.elsaria.libframe.bean.HotLabelsBean;
import com.elsaria.libframe.mvpbase.BaseView;

public interface SysHotView extends BaseView {
    void onHotLabels(HotLabelsBean hotLabelsBean);
}
