/*
 * Fetches the list of report reasons and submits a report for an article, passing each reply to
 * the TipOffView through showMessage. Status 1 comes with the bean and status 2 with empty text
 * when the reply is null.
 */
package com.elsaria.writing.huawei.ui.article;

import com.elsaria.libframe.bean.BaseBean;
import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.writing.huawei.entity.TipOffListBean;
import com.elsaria.writing.huawei.net.WritingRequests;

import app.observer.BaseRequestObserver;

public class TipOffPresenter extends BasePresenter<TipOffView> {

    public void commitReport(String id, String articleId, String tipOffInputContent) {
        // The reason id, the article id and the typed text are sent as given. The result comes
        // back under the "commitData" tag.
        WritingRequests.fetchReportTipOff(id, articleId, tipOffInputContent, new BaseRequestObserver<BaseBean>(getModel()) {
            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean != null) {
                    getModel().showMessage(1, baseBean, "commitData");
                } else {
                    getModel().showMessage(2, "", "commitData");
                }
            }
        });
    }

    public void loadTipOffList() {

        // Takes no arguments and delivers the reasons under the "TipOffListBean" tag, for a screen
        // such as ReportAdapter to show.
        WritingRequests.fetchTipOffList(new BaseRequestObserver<TipOffListBean>(getModel()) {
            @Override
            public void onNext(TipOffListBean tipOffListBean) {
                if (tipOffListBean != null) {
                    getModel().showMessage(1, tipOffListBean,"TipOffListBean");
                } else {
                    getModel().showMessage(2, "","TipOffListBean");
                }
            }
        });
    }
}
