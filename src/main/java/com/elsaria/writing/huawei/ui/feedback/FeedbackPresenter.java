/*
 * Runs the two feedback requests for FeedbackView. Each one calls showProgress and then passes a
 * BaseRequestObserver built on the view to WritingRepository. Only onNext is handled here.
 */
package com.elsaria.writing.huawei.ui.feedback;

import app.network.api.WritingRepository;
import app.observer.BaseRequestObserver;

import com.elsaria.libframe.bean.BaseResult;
import com.elsaria.libframe.bean.FeedbackTypes;
import com.elsaria.libframe.mvpbase.BasePresenter;

/**
 * Loads the feedback types and sends a feedback through WritingRepository.
 */
public class FeedbackPresenter extends BasePresenter<FeedbackView> {

    /**
     * A null response or a null list never reaches the view; feedbackTypes then stays empty, and
     * the activity sends feedback without a type.
     */
    public void loadFeedbackTypes() {
        getModel().showProgress();
        WritingRepository.getInstance().getFeedbackTypes(new BaseRequestObserver<FeedbackTypes>(getModel()) {
            @Override
            public void onNext(FeedbackTypes data) {
                // Only a usable list reaches the view; otherwise the screen keeps no type choice.
                if (data != null && data.getData() != null) {
                    getModel().showFeedbackTypes(data.getData());
                }
            }
        });
    }

    /**
     * The answer goes to feedbackSent as it came, even when null; the activity reads the result
     * codes and treats null as a failure.
     */
    public void sendFeedback(String contact, String content, String clientUserId, String msgType) {
        getModel().showProgress();
        WritingRepository.getInstance().addFeedback(contact, content, clientUserId, msgType, new BaseRequestObserver<BaseResult>(getModel()) {
            @Override
            public void onNext(BaseResult data) {
                getModel().feedbackSent(data);
            }
        });
    }
}
