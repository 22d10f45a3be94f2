/*
 * Runs the two finance network calls and passes their results to the attached view.
 * loadRecommendations sends the recommendation list and a status code to the view. writeStock
 * hands the whole report response over unchanged.
 */
package com.elsaria.writing.huawei.ui.finance;

import app.observer.BaseRequestObserver;

import com.elsaria.libframe.bean.FinanceRecommend;
import com.elsaria.libframe.bean.FinanceWrite;
import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.writing.huawei.net.WritingRequests;

public class FinancePresenter extends BasePresenter<FinanceDataView> {

    public void loadRecommendations() {
        WritingRequests.fetchConceptRecommend(new BaseRequestObserver<FinanceRecommend>(getModel()) {

            @Override
            public void onNext(FinanceRecommend item) {
                // A null response is reported as code -101 with a fixed message.
                if (item != null) {
                    if (item.code == 200) {
                        FinancePresenter.this.getModel().onSuccess(item.getData());
                    }
                    // onLoginUI runs for every non-null response, including right after onSuccess
                    // on code 200, so the view always sees the status.
                    FinancePresenter.this.getModel().onLoginUI(item.code, item.msg);
                } else {
                    FinancePresenter.this.getModel().onLoginUI(-101, "item null");
                }
            }
        });
    }

    public void writeStock(String code) {
        WritingRequests.fetchConceptReport(code, new BaseRequestObserver<FinanceWrite>(getModel()) {
            @Override
            public void onNext(FinanceWrite item) {
                // The status code is not checked here; the view inspects it on the response.
                FinancePresenter.this.getModel().onSuccess(item);
            }
        });
    }
}
