/*
 * Callbacks the upload presenter uses to deliver results, errors and the recorded audio, and to
 * read the text being submitted.
 */
package com.elsaria.writing.huawei.ui.main.upload;

import com.elsaria.libframe.bean.TopicsWritingBean;
import com.elsaria.libframe.bean.UploadOCRContent;
import com.elsaria.libframe.mvpbase.BaseView;

import java.io.File;

public interface UploadView extends BaseView {

    /**题目获取成功*/
    void onTopicsLoaded(TopicsWritingBean data);

	/**错误*/
	void onError(String msg);

	/**照片ocr文字获取成功*/
	void onOcrContentLoaded(UploadOCRContent uploadOCRContent);

	/**
	 * Supplies the text that submitWriting sends to the server.
	 */
	String getContent();

	/**语音文件转储成功*/
	void onAudioFileReady(File audioFile);

	/**语音文字获取成功*/
	void onSpeechTextLoaded(String text);
}
