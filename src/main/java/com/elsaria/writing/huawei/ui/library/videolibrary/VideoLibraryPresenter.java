package com.elsaria.writing.huawei.ui.library.videolibrary;

import com.elsaria.libframe.mvpbase.BasePresenter;

/**
 * Raw BasePresenter with no view type and no requests.
 */
public class VideoLibraryPresenter extends BasePresenter {

}
