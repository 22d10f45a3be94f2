/*
 * Reports an install to the server: it collects device information as JSON, logs it at debug
 * level, then sends it along with the device and push ids through WritingRepository.
 */
package com.elsaria.writing.huawei.ui.splash;

import com.elsaria.libframe.bean.BaseBean;
import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.libframe.utils.AppLogger;
import com.elsaria.writing.huawei.utils.DeviceInfoUtils;

import app.observer.BaseRequestObserver;
import app.network.api.WritingRepository;

/**
 * 引导图
 */
public class BannerPresenter extends BasePresenter<BannerView> {

    public final void uploadInfo(String deviceId, String pushId) {
        String json = DeviceInfoUtils.getDeviceInfo();
        AppLogger.debug(">>>>" + json);

        WritingRepository.getInstance().reportInstall(deviceId, pushId, json,
                new BaseRequestObserver<BaseBean>(getView()) {
                    @Override
                    public void onNext(BaseBean result) {
                    }
                });
    }
}
