package com.elsaria.writing.huawei.ui.library.textlibrary;

import com.elsaria.libframe.mvpbase.BasePresenter;

/**
 * @ClassName TextLibPresenter
 */
public class TextLibPresenter extends BasePresenter<TextLibView> {
}
