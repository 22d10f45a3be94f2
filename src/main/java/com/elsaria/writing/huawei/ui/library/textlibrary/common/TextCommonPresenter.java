/*
 * Presenter subclass with no members of its own beyond its base.
 */
package com.elsaria.writing.huawei.ui.library.textlibrary.common;

import com.elsaria.libframe.mvpbase.BasePresenter;

public class TextCommonPresenter extends BasePresenter {
}
