/*
 * Fetches hot labels from the WritingRepository singleton and passes the response unchanged, null
 * included, to the view's onHotLabels. Both views check it for null there.
 */
package com.elsaria.writing.huawei.ui.main.syshot;

import com.elsaria.libframe.bean.HotLabelsBean;
import com.elsaria.libframe.mvpbase.BasePresenter;

import app.network.api.WritingRepository;
import app.observer.BaseRequestObserver;

public class SysHotPresenter extends BasePresenter<SysHotView> {

    public void loadHotLabels(){
        WritingRepository.getInstance().getHotLabels(new BaseRequestObserver<HotLabelsBean>(getModel()) {
            @Override
            public void onNext(HotLabelsBean hotLabelsBean) {
                getModel().onHotLabels(hotLabelsBean);
            }
        });
    }
}
