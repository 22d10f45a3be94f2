/*
 * Contract for the search screen's view, adding a callback that receives account data.
 */
package com.elsaria.writing.huawei.ui.library.textlibrary.textseek;

import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.mvpbase.BaseView;

public interface TextSeekView extends BaseView {
    void success(UserAccountBean result);
}
