/*
 * Drives the upload screen's input paths and hands each result to an UploadView. Recording takes
 * two calls: startRecording opens the microphone and starts an io-thread loop that writes PCM to a
 * file until stopRecording clears the shared volatile flag; the loop then converts the file to WAV
 * and delivers it on the main thread. Other methods send the written text, a speech file or an
 * image to the server, check logout, or run on-device text detection, showing progress before the
 * work starts. The two locally built Rx chains are kept in one container that onDestroy2 disposes.
 */
package com.elsaria.writing.huawei.ui.main.upload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;
import android.text.TextUtils;

import com.elsaria.libframe.bean.SpeechText;
import com.elsaria.libframe.bean.TopicsWritingBean;
import com.elsaria.libframe.bean.UploadOCRContent;
import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.libframe.utils.AppLogger;
import com.elsaria.writing.huawei.audio.WavConverter;
import com.elsaria.writing.huawei.api.ApiRequests;
import com.elsaria.writing.huawei.entity.LogoutBean;
import com.elsaria.writing.huawei.utils.NetworkUtils;

import app.network.api.WritingRepository;
import app.observer.BaseRequestObserver;

import app.vision.service.IVisionCallback;
import app.vision.service.text.TextConfiguration;
import app.vision.service.text.TextResult;
import app.vision.text.TextDetector;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

public class UploadPresenter extends BasePresenter<UploadView> {

    private AudioRecord audioRecord;
    /**
     * Written by stopRecording on the caller's thread and read by the io-thread loop; volatile
     * makes the write visible, so the loop ends.
     */
    private volatile boolean recording;
    /**
     * Minimum accepted length in milliseconds (1000).
     */
    private int minRecordMillis =  1*1000;
    /**
     * Set when recording starts and compared against the time the result reaches the main thread.
     */
    private long recordStartTime = 0;
    private String audioDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/data/yx/audio";

    /**
     * Holds the recording and on-device OCR subscriptions so onDestroy2 can dispose them together.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /*
    开始录音
     */
    public void startRecording(){
        // 44.1 kHz mono 16-bit PCM; the minimum buffer size also sizes each read.
        int BUFFER_SIZE = AudioRecord.getMinBufferSize(44100,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, BUFFER_SIZE);
        // The worker uses this captured reference because stopRecording nulls the field while the
        // loop may still be reading.
        final AudioRecord record = audioRecord;

        byte[] buffer = new byte[BUFFER_SIZE];
        // The start time is stamped before the microphone starts, so the measured length includes
        // start-up time.
        recordStartTime = System.currentTimeMillis();
        audioRecord.startRecording();
        recording = true;

        io.reactivex.disposables.Disposable subscribe =
                Observable.just(audioDir)
                        .map(new Function<String, String>() {
                            @Override
                            public String apply(String s) throws Exception {
                                File pcmFile = new File(audioDir, "test.pcm");
                                File wavFile = new File(audioDir, "update_data.wav");
                                File parentFile = pcmFile.getParentFile();
                                if (parentFile != null && !parentFile.exists()) {
                                    parentFile.mkdirs();
                                }
                                if (pcmFile.exists()) {
                                    pcmFile.delete();
                                }
                                if (wavFile.exists()) {
                                    wavFile.deleteOnExit();
                                }
                                try{
                                    FileOutputStream os = new FileOutputStream(pcmFile);
                                    // Blocks this worker until stopRecording sets recording to
                                    // false. Only the bytes each read returns are written.
                                    try {
                                        // Each read returns at most BUFFER_SIZE bytes;
                                        // non-positive results are skipped and nothing is written
                                        // for them.
                                        while (recording){
                                            int read = record.read(buffer, 0, BUFFER_SIZE);
                                            if (read > 0) {
                                                os.write(buffer, 0, read);
                                            }
                                        }
                                    } finally {
                                        os.close();
                                    }
                                    // 转换为 wav 格式
                                    WavConverter wavConverter = new WavConverter(44100, 16, 2);
                                    // Runs only after the loop has ended and the PCM stream is
                                    // closed, so the converter reads the complete recording.
                                    wavConverter.convertToWav(pcmFile.getAbsolutePath(), wavFile.getAbsolutePath());
                                    return wavFile.getAbsolutePath();
                                } catch (Exception e) {
                                    AppLogger.d("--UploadPresenter--录音失败" + e.getMessage());
                                } finally {
                                    // The microphone is stopped and released on this worker on
                                    // both the success and failure paths.
                                    record.stop();
                                    record.release();
                                }
                                // The sentinel "error" replaces a path whenever recording or
                                // conversion threw; the subscriber tests for it.
                                return "error";
                            }
                        })
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String path) throws Exception {
                                // Example: a result that arrives 800 ms after recordStartTime is
                                // reported as too short, and one at 1500 ms is delivered as a
                                // file. The elapsed time counts conversion as well as recording.
                                if (path.equals("error")){
                                    getView().onError("语音输入失败");
                                } else if(System.currentTimeMillis() - recordStartTime > minRecordMillis){
                                    //太短的不要
                                    getView().onAudioFileReady(new File(path));
                                } else {
                                    getView().onError("语音输入短");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Errors thrown outside the try block, such as directory setup,
                                // reach this consumer instead of the sentinel.
                                getView().onError("录音失败");
                            }
                        });
        disposables.add(subscribe);
    }

    /*
    结束录音
     */
    public void stopRecording(){
        // Ends the worker loop; the worker itself releases the AudioRecord.
        recording = false;
        if (audioRecord != null){
            audioRecord = null;
        }
    }

    /**提交写作*/
    public void submitWriting(){
        // Reads the text before showing progress; it is sent unchanged whether or not it is empty.
        String content = getView().getContent();
        getView().showProgress();
        ApiRequests.fetchWritingByUpload(content,new BaseRequestObserver<TopicsWritingBean>(getView()) {
            @Override
            public void onNext(TopicsWritingBean resp) {
                getView().onTopicsLoaded(resp);
            }

            @Override
            public void onCompleted() {
                // The base observer's handling runs first, then the view is told the request
                // ended.
                super.onCompleted();
                getView().onCompleted();
            }

            @Override
            public void onError(Throwable err) {
                super.onError(err);
                getView().onError(err);
            }
        });
    }

    /**
     * The tag is passed through unchanged so the view can tell which action triggered the check.
     */
    public void checkLogout(final String tag){
        getView().showProgress();
        ApiRequests.logout(new BaseRequestObserver<LogoutBean>(getView()) {
            @Override
            public void onNext(LogoutBean resp) {
                // A response is reported as message type 1 with its data; a null response is
                // reported as type 2 with no data.
                if (resp != null){
                    getView().showMessage(1,resp,tag);
                } else {
                    getView().showMessage(2,null,tag);
                }
            }

        });
    }


    /**将音频文件转成文字*/
    public void recognizeSpeech(String file) {
        // An empty path, a missing file or no network all return without showing progress or
        // telling the view.
        if (TextUtils.isEmpty(file))
            return;
        File speechFile = new File(file);
        if (!speechFile.exists()) return;
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        getView().showProgress();
        WritingRepository.getInstance().uploadSpeechToText("file",speechFile, new BaseRequestObserver<SpeechText>(getView()) {
            @Override
            public void onNext(SpeechText o) {
                if (o != null){
                    getView().onSpeechTextLoaded(o.getText());
                }
                // After a result, the audio file is only marked for deletion when the JVM exits,
                // not deleted at once.
                if (speechFile != null && speechFile.exists()){
                    speechFile.deleteOnExit();
                }
            }
        });
    }

    /**照片文件转文字*/
    public void uploadOcrImage(String filePath) {
        // No existence check here, unlike recognizeSpeech; the file is sent as given.
        File ocrFile = new File(filePath);

        getView().showProgress();
        WritingRepository.getInstance().uploadOcr("file",ocrFile, new BaseRequestObserver<UploadOCRContent>(getView()) {
            @Override
            public void onNext(UploadOCRContent o) {
                getView().onOcrContentLoaded(o);
            }

            @Override
            public void onError(Throwable err) {
                // Only the base observer handles the error; the view gets no separate error
                // callback here.
                super.onError(err);
            }
        });

    }

    @Override
    public void onDestroy2() {
        super.onDestroy2();
        // Stops the recording and OCR results from reaching the view after it is destroyed.
        if(disposables != null){
            disposables.dispose();
        }
    }

    /**华为ocr图片文字转换*/
    public void recognizeImageText(final String fileName, final TextDetector ocrEngine) {
        File ocrFile = new File(fileName);

        getView().showProgress();
        io.reactivex.disposables.Disposable subscribe =
                Observable.just(fileName).map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        // Stays empty if decoding, detection or parsing throws, so failures reach
                        // the view as empty text.
                        String result = "";
                        try {
                            Bitmap srcBitmap = null;
                            srcBitmap = BitmapFactory.decodeFile(s);
                            com.huawei.hiai.vision.visionkit.common.Frame img = new com.huawei.hiai.vision.visionkit.common.Frame();
                            img.setBitmap(srcBitmap);
                            TextConfiguration config = new TextConfiguration();
                            config.setDetectMode(0x00030003); // 0x00030003
                            ocrEngine.setTextConfiguration(config); // 设置ocr配置
                            // With a null callback, detectText returns its JSON result directly on
                            // this io thread.
                            JSONObject jsonObject = ocrEngine.detectText(img, (IVisionCallback) null);
                            AppLogger.info(jsonObject.toString());
                            TextResult ocrResult = ocrEngine.parseResult(jsonObject);
                            result = ocrResult.getText();
                            AppLogger.d("--OcrImageActivity--解析出来的文字" + ocrResult.getText());
                        } catch (Exception e) {
                            AppLogger.d("--OcrImageActivity--解析出来" + e.getMessage());
                        } finally {
                            // Runs whether or not the steps above succeed.
                            ocrEngine.release2();
                        }
                        return result;
                    }
                })
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String content) throws Exception {
                                // Wraps the local result in the same shape and code 200 that
                                // server OCR uses, so the view handles both paths through
                                // onOcrContentLoaded.
                                UploadOCRContent uploadOCRContent = new UploadOCRContent();
                                UploadOCRContent.ContentTxt data = new UploadOCRContent.ContentTxt();
                                data.setContent(content);
                                uploadOCRContent.setData(data);
                                uploadOCRContent.setCode(200);
                                getView().onOcrContentLoaded(uploadOCRContent);
                                getView().onCompleted();
                            }
                        });
                disposables.add(subscribe);
    }
}
