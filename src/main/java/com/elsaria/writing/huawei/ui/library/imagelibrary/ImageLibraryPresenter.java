/*
 * Empty presenter subclass returned by the image-library fragment's createPresenter.
 */
package com.elsaria.writing.huawei.ui.library.imagelibrary;

import com.elsaria.libframe.mvpbase.BasePresenter;

public class ImageLibraryPresenter extends BasePresenter {
}
