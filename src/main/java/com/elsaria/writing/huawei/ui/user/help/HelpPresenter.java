/*
 * Declares a presenter bound to HelpView through BasePresenter's type parameter; it adds no
 * members, so all behavior comes from the base class.
 */
package com.elsaria.writing.huawei.ui.user.help;

import com.elsaria.libframe.mvpbase.BasePresenter;

public class HelpPresenter extends BasePresenter<HelpView> {
}
