/*
 * Loads the comparison for the view's two ids and hands the outcome back as a showMessage code: 1
 * with the article, or 2 when the result is null.
 */
package com.elsaria.writing.huawei.ui.compare;

import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.writing.huawei.entity.CompareArticle;
import com.elsaria.writing.huawei.net.WritingRequests;
import app.observer.BaseRequestObserver;

public class ComparePresenter extends BasePresenter<CompareView> {

    public void loadCompareArticle(){
        int articleId = getModel().getArticleId();
        int autoDocId = getModel().getAutoDocId();
        getModel().showProgress();
        // Note the argument order: autoDocId is passed first, then articleId.
        WritingRequests.fetchCompareArticle(autoDocId,articleId, new BaseRequestObserver<CompareArticle>(getModel()) {
            @Override
            public void onNext(CompareArticle obj) {
                if (obj!=null)
                    getModel().showMessage(1,obj,"");
                else
                    getModel().showMessage(2,obj,"");
            }
        });
    }
}
