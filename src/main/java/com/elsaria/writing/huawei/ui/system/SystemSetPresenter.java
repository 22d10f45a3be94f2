/*
 * Sends the settings screen's account requests and reports their results to the attached view.
 * Each method passes a BaseRequestObserver built around getModel(). Its onNext calls showMessage
 * with type 1 when a bean arrives, or type 2 when the bean is null. Each call carries the caller's
 * tag so the view can tell which request answered.
 */
package com.elsaria.writing.huawei.ui.system;

import com.elsaria.libframe.bean.BaseBean;
import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.writing.huawei.entity.LogoutBean;
import com.elsaria.writing.huawei.net.WritingRequests;
import app.network.api.WritingRepository;
import app.observer.BaseRequestObserver;

public class SystemSetPresenter extends BasePresenter<SystemSetView> {

    public void logout(final String tag){
        // Shows progress first; the view's onCompleted or onError is then called from the observer
        // below.
        getModel().showProgress();
        WritingRequests.fetchIsLogin(new BaseRequestObserver<LogoutBean>(getModel()) {
            @Override
            public void onNext(LogoutBean bean) {
                if (bean != null )
                    getModel().showMessage(1, bean, tag);
                else{
                    // Here the null bean itself is passed as data, while the other two methods
                    // pass an empty string in this case.
                    getModel().showMessage(2, bean, tag);

                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                getModel().onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getModel().onError(e);
            }
        });
    }

    public void requestBase(String tag){
        // Only the base observer's onCompleted and onError run for this request; the view's own
        // callbacks are not called.
        WritingRepository.getInstance().logOff(new BaseRequestObserver<BaseBean>(getModel()) {
            @Override
            public void onNext(BaseBean bean) {
                if (bean != null )
                    getModel().showMessage(1, bean, tag);
                else{
                    getModel().showMessage(2, "", tag);

                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void logoutRetry(final String tag) {
        // Unlike logout, this does not call showProgress before sending.
        WritingRequests.fetchLogout(new BaseRequestObserver<LogoutBean>(getModel()) {
            @Override
            public void onNext(LogoutBean bean) {
                if (bean != null)
                    getModel().showMessage(1, bean, tag);
                else
                    getModel().showMessage(2, "", tag);
            }
            @Override
            public void onCompleted() {
                super.onCompleted();
                getModel().onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getModel().onError(e);
            }
        });
    }
}
