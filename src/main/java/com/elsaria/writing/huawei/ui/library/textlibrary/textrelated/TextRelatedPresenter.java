/*
 * Runs three network loads for the related-text screen and forwards each result to the attached
 * view. loadSourceNews and loadTextExtend pass the caller's tag back through showMessage, code 1
 * with the bean or code 2 with an empty string when the body is null, and forward errors to
 * onError after the base observer has handled them. loadUserAccount reports through success
 * instead and leaves errors to the base observer.
 */
package com.elsaria.writing.huawei.ui.library.textlibrary.textrelated;

import app.observer.BaseRequestObserver;
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.writing.huawei.entity.TextExtendBean;
import com.elsaria.writing.huawei.entity.TextRelatedBean;
import com.elsaria.writing.huawei.net.WritingRequests;
import com.elsaria.writing.huawei.api.ApiRepository;

public class TextRelatedPresenter extends BasePresenter<TextRelatedView> {

    /**
     * Unlike the sentence presenter, completion is not forwarded to the view here; only data and
     * errors are.
     */
    public void loadSourceNews(String docId, String tag) {
        WritingRequests.fetchArticleRelated(docId
                , new BaseRequestObserver<TextRelatedBean>(getModel()) {
                    @Override
                    public void onNext(TextRelatedBean o) {
                        if (o != null) {
                            getModel().showMessage(1, o, tag);
                        } else {
                            getModel().showMessage(2, "", tag);
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getModel().onError(e);
                    }
                });
    }

    public void loadUserAccount() {
        ApiRepository.getInstance().getMyAccount(new BaseRequestObserver<UserAccountBean>(getModel()) {
            @Override
            public void onNext(UserAccountBean userAccountBean) {
                // Goes to success rather than showMessage, so no tag or result code is involved.
                getModel().success(userAccountBean);
            }
        });
    }

    public void loadTextExtend(String docId, String tag) {
        WritingRequests.fetchArticleExtend(docId
                , new BaseRequestObserver<TextExtendBean>(getModel()) {
                    @Override
                    public void onNext(TextExtendBean o) {
                        if (o != null) {
                            getModel().showMessage(1, o, tag);
                        } else {
                            getModel().showMessage(2, "", tag);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getModel().onError(e);
                    }
                });
    }


}
