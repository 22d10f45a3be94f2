/*
 * Lets the presenter read the four registration inputs from the screen and report a validation
 * error back to it.
 */
package com.elsaria.writing.huawei.ui.register;

import com.elsaria.libframe.mvpbase.BaseView;

public interface RegisterView extends BaseView {
    String getUserName();
    String getPassword();
    String getPhone();
    String getPhoneCaptcha();
    void error(String msg);
}
