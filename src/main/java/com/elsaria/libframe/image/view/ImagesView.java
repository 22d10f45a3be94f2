/*
 * Receives the grouped image folders once a load finishes, all-images folder first.
 */
package com.elsaria.libframe.image.view;

import com.elsaria.libframe.image.bean.ImageFolder;
import com.elsaria.libframe.mvpbase.MvpView;

import java.util.List;

public interface ImagesView extends MvpView {

    void onLoadImages(List<ImageFolder> lstFolders);
}
