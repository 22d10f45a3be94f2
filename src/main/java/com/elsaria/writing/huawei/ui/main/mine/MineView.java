/*
 * View contract for the mine screen, adding delivery of account data to BaseView.
 */
package com.elsaria.writing.huawei.ui.main.mine;

import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.mvpbase.BaseView;

public interface MineView extends BaseView {

    void success(UserAccountBean data);

}
