/*
 * Requests stock recommendations and reports the resulting status to a FinanceLoginView, and
 * requests a report for a keyword, passing it to the view's onSuccess. Each call subscribes a
 * fresh observer built on the current view from getModel().
 */
package com.elsaria.writing.huawei.ui.finance;

import com.elsaria.libframe.bean.FinanceRecommend;
import com.elsaria.libframe.bean.FinanceWrite;
import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.writing.huawei.net.WritingRequests;

import app.observer.BaseRequestObserver;

public class FinanceLoginPresenter extends BasePresenter<FinanceLoginView> {
    public void checkLogin() {

        WritingRequests.fetchStockRecommend(
                new BaseRequestObserver<FinanceRecommend>(getModel()) {

                    @Override
                    public void onNext(FinanceRecommend info) {
                        // A 200 code delivers the data first; the status callback then runs for
                        // every non-null response, including 200. A null response reports -101
                        // with "item null" instead.
                        if (info != null) {
                            if (info.code == 200){
                                getModel().onSuccess(info.getData());
                            }
                            getModel().onLoginUI(info.code, info.msg);

                        } else {
                            getModel().onLoginUI(-101,"item null");
                        }
                    }
                }
        );
    }

    public void submitWrite(String keyword ) {

        WritingRequests.fetchStockReport(keyword,
                new BaseRequestObserver<FinanceWrite>(getModel()) {

                    @Override
                    public void onNext(FinanceWrite info) {
                        getModel().onSuccess(info);
                    }
                }
        );
    }
}
