package com.elsaria.writing.huawei.ui.main.syshot;

import app.network.writing.WritingApi;
import app.net.observer.ObserverDelegate;
import com.elsaria.libframe.bean.HotTopicMenu;
import com.elsaria.libframe.mvpbase.BasePresenter;

/**
 * Fetches the hot-topic menu and hands it to the view as received.
 */
public class SysHotMenuPresenter extends BasePresenter<SysHotMenuView> {

    public void requestMenu() {
        WritingApi.getInstance().getHotTopicMenu(new ObserverDelegate<HotTopicMenu>(getView()) {
            @Override
            public void onNext(HotTopicMenu hotTopMenu) {
                // The response object is passed on unchanged, with no null or code check here.
                getView().showMenu(hotTopMenu);
            }
        });
    }
}
