/*
 * View contract for the extend page: the BaseView callbacks plus one that receives a loaded user
 * account.
 */
package com.elsaria.writing.huawei.ui.library.textlibrary.textextend;

import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.mvpbase.BaseView;

public interface TextExtendView extends BaseView {


    void success(UserAccountBean mBase);
}
