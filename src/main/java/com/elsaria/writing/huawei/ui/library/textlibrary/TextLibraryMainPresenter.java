/*
 * Empty presenter subclass returned by the text-library fragment's createPresenter.
 */
package com.elsaria.writing.huawei.ui.library.textlibrary;

import com.elsaria.libframe.mvpbase.BasePresenter;

public class TextLibraryMainPresenter extends BasePresenter {
}
