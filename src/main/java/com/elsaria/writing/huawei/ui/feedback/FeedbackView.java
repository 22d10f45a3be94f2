package com.elsaria.writing.huawei.ui.feedback;

import com.elsaria.libframe.bean.BaseResult;
import com.elsaria.libframe.bean.FeedbackTypes;
import com.elsaria.libframe.mvpbase.ProgressView;

import java.util.List;

public interface FeedbackView extends ProgressView {

    /**
     * The feedback types the server offers, in its order.
     */
    void showFeedbackTypes(List<FeedbackTypes.DataBean> types);

    /**
     * The server's answer to a submitted feedback.
     */
    void feedbackSent(BaseResult result);
}
