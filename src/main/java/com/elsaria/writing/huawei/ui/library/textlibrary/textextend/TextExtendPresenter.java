/*
 * Runs the extend page's network requests and reports results to the attached view. loadExtendNews
 * passes the caller's tag through on both branches: status 1 with the TextExtendBean, or status 2
 * with an empty String when the response is null. loadUserAccount hands the fetched account to the
 * view's success. Both observers are built with the view from getModel.
 */
package com.elsaria.writing.huawei.ui.library.textlibrary.textextend;

import app.observer.BaseRequestObserver;
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.writing.huawei.net.WritingRequests;
import com.elsaria.writing.huawei.api.ApiRepository;
import com.elsaria.writing.huawei.entity.TextExtendBean;

public class TextExtendPresenter extends BasePresenter<TextExtendView> {


    public void loadExtendNews(String autoDocId, final String from) {
        WritingRequests.fetchArticleExtend(autoDocId, new BaseRequestObserver<TextExtendBean>(getModel()) {
            @Override
            public void onNext(TextExtendBean mBase) {
                // A null body becomes status 2 with "", which the extend fragment's instanceof
                // check skips.
                if (mBase != null) {
                    getModel().showMessage(1, mBase, from);
                } else {
                    getModel().showMessage(2, "", from);
                }
            }
        });
    }

    public void loadUserAccount() {
        ApiRepository.getInstance().getMyAccount(new BaseRequestObserver<UserAccountBean>(getModel()) {
            @Override
            public void onNext(UserAccountBean mBase) {
                getModel().success(mBase);
            }
        });
    }

}
