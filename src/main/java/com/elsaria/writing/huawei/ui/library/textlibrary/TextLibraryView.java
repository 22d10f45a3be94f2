package com.elsaria.writing.huawei.ui.library.textlibrary;

import com.elsaria.libframe.mvpbase.BaseView;

/**
 * @ClassName TextLibraryView
 */
public interface TextLibraryView extends BaseView {
}
