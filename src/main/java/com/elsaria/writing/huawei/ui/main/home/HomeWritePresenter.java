/*
 * Issues the home writing screen's three network requests and forwards the results to the
 * HomeWriteView returned by getModel(). Each request passes that view into a BaseRequestObserver
 * for shared error and completion handling, while the overrides here deliver the payload.
 * loadSwitchCode also persists the app-wide switch code to UserPrefs, where code outside this
 * class can read it. onDestroy2 disposes the composite held by the presenter.
 */
package com.elsaria.writing.huawei.ui.main.home;

import android.text.TextUtils;

import app.network.api.WritingRepository;
import app.observer.BaseRequestObserver;

import com.elsaria.libframe.bean.ActiveListBean;
import com.elsaria.libframe.bean.AppSwitchCode;
import com.elsaria.libframe.bean.FinanceWrite;
import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.writing.huawei.net.WritingRequests;

/**
 * 首页写作
 */
public class HomeWritePresenter extends BasePresenter<HomeWriteView> {

    /**
     * Created once in the constructor; disposing it in onDestroy2 is final, since a disposed
     * composite immediately disposes anything added to it later.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    public HomeWritePresenter() {
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void onDestroy2() {
        super.onDestroy2();
        if (disposables != null) {
            disposables.dispose();
        }
    }

    //加载活动信息
    public final void loadActiveList() {
        WritingRepository repository = WritingRepository.getInstance();
        String typeCode = "AD006";
        // Any result is passed straight to the view's success method, whatever its code.
        repository.getActiveList(typeCode, new BaseRequestObserver<ActiveListBean>(getModel()) {
            @Override
            public void onNext(ActiveListBean value) {
                getModel().success(value);
            }
        });
    }

    //获取应用总开关全局配置
    public final void loadSwitchCode() {
        WritingRepository repository = WritingRepository.getInstance();
        // Stores "0" only when the response code is 200 and the data carries switch code "0"; a
        // non-200 code, missing data, or an empty or different code each store "1", and a null
        // response stores nothing. For example, code 200 with "0" calls onSwitchEnabled first and
        // then persists "0", while code 200 with "2" persists "1".
        repository.getAppSwitch(new BaseRequestObserver<AppSwitchCode>(getModel()) {
            @Override
            public void onNext(AppSwitchCode value) {
                if (value != null) {
                    if (value.getCode() == 200) {
                        AppSwitchCode.SwitchCode switchCode = value.getData();
                        if (switchCode == null) {
                            UserPrefs.setAppSwitchCode("1");
                        } else {
                            String userCode = switchCode.getSwitchCode();
                            if (TextUtils.isEmpty(userCode)) {
                                UserPrefs.setAppSwitchCode("1");
                            } else {
                                if (userCode.equals("0")) {
                                    getModel().onSwitchEnabled();
                                    UserPrefs.setAppSwitchCode("0");
                                } else {
                                    UserPrefs.setAppSwitchCode("1");
                                }

                            }
                        }
                    } else {
                        UserPrefs.setAppSwitchCode("1");
                    }
                }
            }
        });
    }

    public final void loadFinanceWrite(int currentPage) {
        // The progress shown here is closed through the view's onCompleted, which the override
        // below calls after the base observer's own completion handling.
        getModel().showProgress();
        WritingRequests.fetchMarketOpenClose(currentPage, new BaseRequestObserver<FinanceWrite>(getModel()) {
            @Override
            public void onNext(FinanceWrite value) {
                getModel().showFinanceWrite(value);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                getModel().onCompleted();
            }
        });
    }
}
