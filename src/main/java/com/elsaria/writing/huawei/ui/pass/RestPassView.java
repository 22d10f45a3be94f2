/*
 * Fields and error reporting the presenter needs from the password screen.
 */
package com.elsaria.writing.huawei.ui.pass;

import com.elsaria.libframe.mvpbase.BaseView;

public interface RestPassView extends BaseView {
    void error(String msg);

    String getPhone();

    String getPhoneCaptcha();

    String getPassword();

}
