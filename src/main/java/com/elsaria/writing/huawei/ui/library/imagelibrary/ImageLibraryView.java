package com.elsaria.writing.huawei.ui.library.imagelibrary;

import com.elsaria.libframe.mvpbase.BaseView;

/**
 * @ClassName ImageLibraryView
 */
public interface ImageLibraryView extends BaseView {
}
