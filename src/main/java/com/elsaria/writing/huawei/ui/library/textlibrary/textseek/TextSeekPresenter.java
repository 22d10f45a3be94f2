/*
 * Issues network calls for the search screen and forwards each outcome to the attached view from
 * getModel(). search posts the request body and reports a bean as showMessage code 1, or code 2
 * with an empty string when the reply is null. It passes the caller's tag through unchanged.
 * Completion and errors reach the view after the base observer's own handling.
 */
package com.elsaria.writing.huawei.ui.library.textlibrary.textseek;

import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.writing.huawei.net.WritingRequests;
import com.elsaria.writing.huawei.api.ApiRepository;
import com.elsaria.writing.huawei.request.SearchNewBody;
import com.elsaria.writing.huawei.entity.SearchNewBean;

import app.observer.BaseRequestObserver;

public class TextSeekPresenter extends BasePresenter<TextSeekView> {

    public void fetchUserInfo() {
        // The account bean goes straight to the view's success callback.
        ApiRepository.getInstance().getMyAccount(new BaseRequestObserver<UserAccountBean>(getModel()) {
            @Override
            public void onNext(UserAccountBean result) {
                getModel().success(result);
            }

        });
    }

    public void search(SearchNewBody request, String tag) {
        WritingRequests.fetchSearchNews(request, new BaseRequestObserver<SearchNewBean>(getModel()) {

            @Override
            public void onNext(SearchNewBean seachResult) {
                if (null != seachResult) {
                    getModel().showMessage(1, seachResult, tag);
                } else {
                    getModel().showMessage(2, "", tag);
                }
            }

            @Override
            public void onCompleted() {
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
