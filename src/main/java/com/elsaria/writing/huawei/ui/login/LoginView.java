/*
 * View type for the login screen; it adds nothing to the BaseView methods that LoginPresenter
 * calls.
 */
package com.elsaria.writing.huawei.ui.login;

import com.elsaria.libframe.mvpbase.BaseView;

public interface LoginView extends BaseView {
}
