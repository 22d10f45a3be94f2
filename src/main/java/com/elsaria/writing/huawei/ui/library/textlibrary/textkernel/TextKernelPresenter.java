/*
 * Fetches the sentence list for a document and hands the outcome to the attached view, echoing the
 * caller's tag so the view can tell replies apart.
 */
package com.elsaria.writing.huawei.ui.library.textlibrary.textkernel;

import app.observer.BaseRequestObserver;
import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.writing.huawei.entity.TextViewBean;
import com.elsaria.writing.huawei.net.WritingRequests;

public class TextKernelPresenter extends BasePresenter<TextKernelView> {

    public void loadViewCentences(String docId, String tag) {
        WritingRequests.fetchArticleViews(docId
                , new BaseRequestObserver<TextViewBean>(getModel()) {
                    @Override
                    public void onNext(TextViewBean o) {
                        // A null body is reported as code 2 with an empty string instead of the
                        // bean, so views that test the object's type simply ignore it.
                        if (o != null) {
                            getModel().showMessage(1, o, tag);
                        } else {
                            getModel().showMessage(2, "", tag);
                        }
                    }


                    @Override
                    public void onCompleted() {
                        // The base observer's handling runs first, then the view is told.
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
