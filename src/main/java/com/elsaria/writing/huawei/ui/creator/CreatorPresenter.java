/*
 * Fetches the originality-check index for the view's article id and reports back through
 * showMessage: code 1 with data, or code 2 for null. It also forwards completion and errors to the
 * view, which dismisses the loading dialog.
 */
package com.elsaria.writing.huawei.ui.creator;

import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.writing.huawei.entity.CreateArticle;
import com.elsaria.writing.huawei.net.WritingRequests;
import app.observer.BaseRequestObserver;

public class CreatorPresenter extends BasePresenter<CreatorView> {
    public void loadCreateArticle(){
        int articleId = getModel().getArticleId();
        // The loading dialog is shown only for a positive id, though the request is sent either
        // way.
        if (articleId>0)
        {
            getModel().showProgress();
        }

        WritingRequests.fetchCreateArticleIndex(articleId,new BaseRequestObserver<CreateArticle>(getModel()) {
            @Override
            public void onNext(CreateArticle obj) {
               if (obj!=null)
                   getModel().showMessage(1,obj,"");
               else
                   getModel().showMessage(2,obj,"");
            }

            // Calls the observer's own handling first, then lets the view dismiss its dialog.
            @Override
            public void onCompleted() {
                super.onCompleted();
                getModel().onCompleted();
            }

            // After the observer's own error handling, the view is told too, so the dialog closes
            // on failure.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getModel().onError(e);
            }
        });
    }
}
