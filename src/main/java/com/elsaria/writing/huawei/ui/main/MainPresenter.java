/*
 * Sends the main screen's three network requests, each through a BaseRequestObserver built with
 * getModel(), and hands each parsed response to that model's success overload for its type.
 */
package com.elsaria.writing.huawei.ui.main;

import com.elsaria.libframe.bean.ActiveListBean;
import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.writing.huawei.entity.ApkUpdate;
import com.elsaria.writing.huawei.entity.LogoutBean;

import app.network.api.WritingRepository;
import app.observer.BaseRequestObserver;
import com.elsaria.writing.huawei.net.WritingRequests;

public class MainPresenter extends BasePresenter<MainView> {


    @Override
    public void onDestroy2() {
        super.onDestroy2();
    }

    /**
     * Only a non-null update response is forwarded; a null one is dropped without notice.
     */
    public final void checkUpdate() {
        WritingRequests.fetchLatestApkVersion(new BaseRequestObserver<ApkUpdate>(getModel()) {
            @Override
            public void onNext(ApkUpdate response) {

                if (response!=null){
                    getModel().success(response);
                }

            }

        });
    }

    public void loadAds() {
        // Asks for the active list under the fixed code "AD001"; unlike checkUpdate, the response
        // is forwarded without a null check.
        WritingRepository.getInstance().getActiveList("AD001",new BaseRequestObserver<ActiveListBean>(getModel()) {
            @Override
            public void onNext(ActiveListBean response) {
                getModel().success(response);
            }
        });
    }

    public final void logout(){
        // The request used here is fetchIsLogin, and its LogoutBean response goes straight to
        // success.
        WritingRequests.fetchIsLogin( new BaseRequestObserver<LogoutBean>(getModel()) {
            @Override
            public void onNext(LogoutBean response) {
                getModel().success(response);//登出
            }

        });
    }
}
