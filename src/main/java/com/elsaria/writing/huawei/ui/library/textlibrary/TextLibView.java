package com.elsaria.writing.huawei.ui.library.textlibrary;

import com.elsaria.libframe.mvpbase.LoadView;

/**
 * @ClassName TextLibView
 */
public interface TextLibView extends LoadView {
}
