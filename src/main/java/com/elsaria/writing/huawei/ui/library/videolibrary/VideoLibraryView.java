/*
 * Empty view interface that adds nothing to the inherited BaseView contract.
 */
package com.elsaria.writing.huawei.ui.library.videolibrary;

import com.elsaria.libframe.mvpbase.BaseView;

public interface VideoLibraryView extends BaseView {

}
