/*
 * Runs the mine screen's network calls and hands the results to the view returned by getModel.
 * logout and initData run the same session check but report it differently. logout passes its
 * caller's tag with code 1 for a result and code 2 for none, while initData reports only a result.
 * loadUserAccount and refreshUserAccount fetch the same account data and pass it to success, but
 * only loadUserAccount shows progress first.
 */
package com.elsaria.writing.huawei.ui.main.mine;

import app.observer.BaseRequestObserver;
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.writing.huawei.net.WritingRequests;
import com.elsaria.writing.huawei.api.ApiRepository;
import com.elsaria.writing.huawei.entity.LogoutBean;

public class MinePresenter extends BasePresenter<MineView> {

    public MinePresenter() { }

    @Override
    public void onStart() {

    }

    /**
     * str is passed through unchanged as the tag in showMessage, so the view can tell which action
     * started the check.
     */
    public void logout(String str){
        getModel().showProgress();
        WritingRequests.fetchIsLogin(new BaseRequestObserver<LogoutBean>(getModel()) {
            @Override
            public void onNext(LogoutBean data) {
                if (data != null) {
                    getModel().showMessage(1, data, str);
                } else {
                    // A null body is still reported, as code 2, with data itself null.
                    getModel().showMessage(2, data, str);
                }
            }
        });
    }

    /**
     * Session check when the screen is first created, reported under the tag
     * "ll_islogining_init" (no progress: loadUserAccount already shows it).
     */
    public void initData() {
        WritingRequests.fetchIsLogin(new BaseRequestObserver<LogoutBean>(getModel()) {
            @Override
            public void onNext(LogoutBean data) {
                // Unlike logout, initData drops a null result without reporting it.
                if (data != null) {
                    getModel().showMessage(1, data, "ll_islogining_init");
                }
            }
        });
    }

    public final void loadUserAccount() {
        getModel().showProgress();
        ApiRepository.getInstance().getMyAccount(new BaseRequestObserver<UserAccountBean>(getModel()) {

            @Override
            public void onNext(UserAccountBean data) {
                getModel().success(data);
            }

        });
    }

    /**
     * Same request and callback as loadUserAccount, but without calling showProgress.
     */
    public final void refreshUserAccount() {
        ApiRepository.getInstance().getMyAccount(new BaseRequestObserver<UserAccountBean>(getModel()) {
            @Override
            public void onNext(UserAccountBean data) {
                getModel().success(data);
            }
        });
    }

}
