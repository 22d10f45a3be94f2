/*
 * Asks the WritingRepository singleton for the hot-topic menu and hands each result, unchanged, to
 * the view's showMenu inside a BaseRequestObserver built with the view.
 */
package com.elsaria.writing.huawei.ui.main.syshot;

import app.network.api.WritingRepository;
import app.observer.BaseRequestObserver;
import com.elsaria.libframe.bean.HotTopicMenu;
import com.elsaria.libframe.mvpbase.BasePresenter;

public class SysHotMenuPresenter extends BasePresenter<SysHotMenuView> {

    public void requestMenu() {
        WritingRepository.getInstance().getHotTopicMenu(new BaseRequestObserver<HotTopicMenu>(getView()) {
            @Override
            public void onNext(HotTopicMenu hotTopMenu) {
                getView().showMenu(hotTopMenu);
            }
        });
    }
}
