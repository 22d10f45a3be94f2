package com.elsaria.writing.huawei.ui.library.videolibrary;

import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.libframe.mvpbase.BaseView;

/**
 * BasePresenter for the fragment's BaseView, with no requests.
 */
public class VideoLibraryPresenter extends BasePresenter<BaseView> {

}
