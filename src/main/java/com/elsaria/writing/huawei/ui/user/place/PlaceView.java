/*
 * Contract through which PlacePresenter hands the parsed place tree to a screen.
 */
package com.elsaria.writing.huawei.ui.user.place;

import com.elsaria.libframe.bean.AllPlaceDataBean;
import com.elsaria.libframe.mvpbase.ProgressView;

public interface PlaceView extends ProgressView {

    void success(AllPlaceDataBean placeDataBean);

}
