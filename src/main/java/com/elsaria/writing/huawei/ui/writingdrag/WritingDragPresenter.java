/*
 * Wraps three WritingRequests calls for a WritingDragView: news detail, which calls showProgress
 * first; article extension, reported through setExtend; and document updates, reported through
 * onAutoCommit. For the two loads, a bean gives status 1 with the caller's tag, and a null bean
 * gives status 2.
 */
package com.elsaria.writing.huawei.ui.writingdrag;

import com.elsaria.libframe.bean.BaseBean;
import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.writing.huawei.entity.AssistNewsDetailBean;
import com.elsaria.writing.huawei.entity.TextExtendBean;
import com.elsaria.writing.huawei.net.WritingRequests;
import com.elsaria.writing.huawei.request.DocumentBody;
import app.observer.BaseRequestObserver;

public class WritingDragPresenter extends BasePresenter<WritingDragView> {

    public void loadNewsDetail(String articleId, String newsId,String tag){
        getModel().showProgress();
        WritingRequests.fetchAssistNewsDetail(articleId, newsId, new BaseRequestObserver<AssistNewsDetailBean>(getModel()) {
            @Override
            public void onNext(AssistNewsDetailBean bean) {
                if (bean!=null) {
                    getModel().showMessage(1, bean, tag);
                }else{
                    // The failure case sends an empty tag instead of the caller's.
                    getModel().showMessage(2, "", "");
                }
            }
        });
    }

    public void loadTextExtend(String articleId,String tag) {
        WritingRequests.fetchArticleExtend(articleId, new BaseRequestObserver<TextExtendBean>(getModel()) {
            @Override
            public void onNext(TextExtendBean bean) {
                if (bean != null) {
                    getModel().setExtend(1, bean, tag);
                } else {
                    // Unlike loadNewsDetail, the null case keeps the caller's tag, so the view can
                    // still match it.
                    getModel().setExtend(2, null, tag);
                }
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first, then the view's onError receives the same throwable.
                super.onError(e);
                getModel().onError(e);
            }
        });
    }

    public void autoCommit(DocumentBody body) {
        WritingRequests.fetchUpdateArticle(body, new BaseRequestObserver<BaseBean>(getModel()) {
            @Override
            public void onNext(BaseBean bean) {
                // The bean is passed on unchecked, null included.
                getModel().onAutoCommit(bean);
            }
        });
    }
}
