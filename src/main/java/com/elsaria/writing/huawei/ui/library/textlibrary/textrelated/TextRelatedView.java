/*
 * Adds one callback, success, for receiving the loaded user account.
 */
package com.elsaria.writing.huawei.ui.library.textlibrary.textrelated;

import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.mvpbase.BaseView;

public interface TextRelatedView extends BaseView {

    void success(UserAccountBean userAccountBean);
}
