/*
 * Records microphone audio into a WAV file and sends files and text to the server for
 * speech-to-text, OCR and topic lookup, reporting each result to the attached UploadContentView.
 * startRecording starts the recorder and runs a loop on the io scheduler that streams raw PCM to a
 * file until stopRecording clears the volatile recording flag. The loop then converts the PCM to
 * WAV, and a main-thread subscriber checks the recording's length before handing the file to the
 * view. Only the recording subscription is kept in disposables, which detachView disposes.
 * uploadSpeechFile, uploadContent and uploadOcrImage show a loading state on the view, then
 * deliver results through BaseRequestObserver callbacks.
 */
package com.elsaria.writing.huawei.ui.main.upload;

import android.media.AudioRecord;
import android.os.Environment;
import android.text.TextUtils;

import com.elsaria.libframe.bean.SpeechText;
import com.elsaria.libframe.bean.TopicsWritingBean;
import com.elsaria.libframe.bean.UploadOCRContent;
import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.writing.huawei.audio.WavConverter;
import com.elsaria.writing.huawei.net.WritingRequests;
import com.elsaria.writing.huawei.utils.NetworkUtils;

import app.observer.BaseRequestObserver;
import app.network.api.WritingRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UploadContentPresenter extends BasePresenter<UploadContentView> {
    /**
     * Set when recording starts; the subscriber subtracts it from the time the WAV path reaches
     * the main thread.
     */
    private long recordStartTime;
    /**
     * Minimum recording length in milliseconds; a recording must be strictly longer than this.
     */
    private int minDuration = 1000;

    // read by the background writer thread
    private volatile boolean recording;
    private AudioRecord audioRecord;

    /**
     * Holds both the raw PCM file and the WAV output; every recording reuses the same two file
     * names in this directory.
     */
    private String audioDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/data/yx/audio";

    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void detachView() {
        super.detachView();
        if (disposables != null) {
            disposables.dispose();
        }
    }

    public void startRecording() {
        // These four values go unchanged to getMinBufferSize, the AudioRecord constructor and
        // WavConverter, so the WAV header matches the recorded bytes; change them together.
        int sampleRateInHz = 44100;
        int audioSource = 1;
        int channelConfig = 16;
        int audioFormat = 2;
        int minBufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        audioRecord = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, minBufferSize);
        // Each read asks for at most minBufferSize bytes, so this buffer is never overrun.
        byte[] buffer = new byte[minBufferSize];
        recordStartTime = System.currentTimeMillis();
        audioRecord.startRecording();
        // The loop reads from this final local, so it keeps the same recorder after stopRecording
        // nulls the field.
        final AudioRecord recorder = audioRecord;
        // Set before subscribing, because the io thread could otherwise test the flag while it is
        // still false and skip the loop entirely.
        recording = true;
        // The emitted value only starts the work; the mapping function reads the audioDir field
        // directly.
        Disposable disposable = Observable.just(audioDir).map(new Function<String, String>() {
            @Override
            public String apply(String s) throws Exception {
                File pcmFile = new File(audioDir, "test.pcm");
                File wavFile = new File(audioDir, "update_data.wav");
                // Creates the audio directory on first use.
                if (pcmFile.getParentFile() != null && !pcmFile.getParentFile().exists()) {
                    pcmFile.getParentFile().mkdirs();
                }
                if (pcmFile.exists()) {
                    pcmFile.delete();
                }
                if (wavFile.exists()) {
                    wavFile.deleteOnExit();
                }
                // Returned when anything in the try block throws; the subscriber checks for
                // exactly this string.
                String message = "error";
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(pcmFile);
                    // Keeps reading until stopRecording clears the flag. Only the bytes of a
                    // successful read are written.
                    while (recording) {
                        int read = recorder.read(buffer, 0, minBufferSize);
                        if (read > 0){
                            fos.write(buffer, 0, read);
                        }
                    }
                    // Closing before conversion flushes all PCM bytes to disk for the converter;
                    // the finally block covers paths where an exception skips this close.
                    fos.close();
                    WavConverter converter = new WavConverter(sampleRateInHz, channelConfig, audioFormat);
                    converter.convertToWav(pcmFile.getAbsolutePath(), wavFile.getAbsolutePath());
                    // On success the WAV file's absolute path is returned.
                    message = wavFile.getAbsolutePath();
                } catch (Exception e) {
                    // reported to the view as "error"
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                return message;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String filePath) throws Exception {
                if (filePath.equals("error")) {
                    getModel().onError("语音输入失败");
                } else {
                    // Measured when the result arrives, so it includes conversion time: a stop at
                    // 600 ms with conversion done at 700 ms gives 700, which is not above 1000, so
                    // the short-input error is shown.
                    long duration = System.currentTimeMillis() - recordStartTime;
                    if (duration > minDuration) {
                        File recordedFile = new File(filePath);
                        getModel().showRecordedFile(recordedFile);
                    } else {
                        getModel().onError("语音输入短");
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Reached only for errors outside the map's try block, since errors inside it
                // become the "error" string.
                getModel().onError("录音失败");
            }
        });
        disposables.add(disposable);
    }

    /**
     * Clearing the flag ends the loop after its current read; the null check makes a call with no
     * active recorder change only the flag.
     */
    public void stopRecording() {
        recording = false;
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
    }

    /**
     * Returns without telling the view for an empty path, a missing file or no network; the
     * loading state is shown only after all three checks pass.
     */
    public void uploadSpeechFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        getModel().showSpeechLoading();
        WritingRepository.getInstance().uploadSpeechToText("file", file, new BaseRequestObserver<SpeechText>(getModel()) {
            @Override
            public void onNext(SpeechText speechText) {
                // The text is shown only for a non-null response; the file is then marked for
                // deletion when the VM exits.
                if (null != speechText) {
                    UploadContentPresenter.this.getModel().showSpeechText(speechText.getText());
                }

                if (file != null && file.exists()) {
                    file.deleteOnExit();
                }
            }
        });
    }

    /**
     * Sends the view's current text as is; topics go to showTopics, and completion and errors are
     * forwarded after BaseRequestObserver's own handling.
     */
    public void uploadContent() {
        String content = getModel().getContent();
        getModel().showProgress();
        WritingRequests.fetchWriteByUpload(content, new BaseRequestObserver<TopicsWritingBean>(getModel()){
            @Override
            public void onNext(TopicsWritingBean topicsWritingBean) {
                UploadContentPresenter.this.getModel().showTopics(topicsWritingBean);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                UploadContentPresenter.this.getModel().onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                UploadContentPresenter.this.getModel().onError(e);
            }
        });
    }

    /**
     * Unlike uploadSpeechFile, this does no path, existence or network check before showing the
     * OCR loading state.
     */
    public void uploadOcrImage(String filePath){
        File file = new File(filePath);
        getModel().showOcrLoading();
        WritingRepository.getInstance().uploadOcr("file", file, new BaseRequestObserver<UploadOCRContent>(getModel()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(UploadOCRContent uploadOCRContent) {
                UploadContentPresenter.this.getModel().showOcrResult(uploadOCRContent);
            }
        });
    }
}
