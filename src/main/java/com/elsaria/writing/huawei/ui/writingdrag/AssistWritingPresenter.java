/*
 * Requests assist news detail and reports it to the view: status 1 with the bean and the caller's
 * tag, or status 2 with empty values when the bean is null.
 */
package com.elsaria.writing.huawei.ui.writingdrag;

import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.writing.huawei.entity.AssistNewsDetailBean;
import com.elsaria.writing.huawei.net.WritingRequests;
import app.observer.BaseRequestObserver;

public class AssistWritingPresenter extends BasePresenter<AssistWritingView> {
    public void loadAssistNewsDetail(String articleId, String tag){
        WritingRequests.fetchAssistNewsDetail(articleId, articleId, new BaseRequestObserver<AssistNewsDetailBean>(getModel()) {
            @Override
            public void onNext(AssistNewsDetailBean bean) {
                if (bean!=null) {
                    getModel().showMessage(1, bean, tag);
                }else{
                    // WritingDragActivity.showMessage acts only on the "assistNewsDetail" tag, so
                    // this empty-tag case is ignored there.
                    getModel().showMessage(2, "", "");
                }
            }
        });
    }

}
