/*
 * Callbacks that UploadContentPresenter drives on the upload screen: it pulls the typed text
 * through getContent and pushes back loading states, speech text, OCR results, topics, the
 * recorded file and error messages.
 */
package com.elsaria.writing.huawei.ui.main.upload;

import com.elsaria.libframe.bean.TopicsWritingBean;
import com.elsaria.libframe.bean.UploadOCRContent;
import com.elsaria.libframe.mvpbase.BaseView;

import java.io.File;

public interface UploadContentView extends BaseView {
    String getContent();
    void showTopics(TopicsWritingBean topics);
    void onError(String content);
    void showSpeechLoading();
    void showSpeechText(String text);
    void showOcrLoading();
    void showOcrResult(UploadOCRContent content);
    void showRecordedFile(File file);
}
