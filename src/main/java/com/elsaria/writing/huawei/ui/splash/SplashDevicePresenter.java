/*
 * Reports an install through WritingRepository.reportInstall with the given imei and idfa plus
 * DeviceUtils.getDeviceInfo(), and ignores the response. The view is cast to ProgressView, so the
 * attached view must implement it, as BannerActivity does.
 */
package com.elsaria.writing.huawei.ui.splash;

import com.elsaria.libframe.bean.BaseBean;
import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.libframe.mvpbase.ProgressView;
import com.elsaria.writing.huawei.utils.DeviceUtils;

import app.network.api.WritingRepository;
import app.observer.BaseRequestObserver;

public class SplashDevicePresenter  extends BasePresenter {


    /**
     * 设备信息
     */
    public final void uploadDeviceInfo(final String imei,final String idfa){
        String deviceInfo = DeviceUtils.getDeviceInfo();
        WritingRepository.getInstance().reportInstall(imei, idfa, deviceInfo, new BaseRequestObserver<BaseBean>((ProgressView)getView()) {
            @Override
            public void onNext(BaseBean baseBean) {
            }
        });
    }
}
