/*
 * View contract through which the menu presenter delivers the hot-topic menu.
 */
package com.elsaria.writing.huawei.ui.main.syshot;

import com.elsaria.libframe.bean.HotTopicMenu;
import com.elsaria.libframe.mvpbase.BaseView;

public interface SysHotMenuView extends BaseView {
    void showMenu(HotTopicMenu hotTopMenu);
}
