/*
 * Wraps a speech recognizer engine in a single shared helper that an activity uses to check for
 * the engine, start recognition and receive its callbacks. startListening replaces any previous
 * engine with a new one and registers an inner callback, while release cancels, unbinds and drops
 * it. The callback forwards volume, end-of-speech and error signals to an optional SpeechListener.
 * Final results are parsed from JSON and posted on the default EventBus, tagged with the type last
 * set through setRecognizeType. A static lookup turns engine error codes into readable messages.
 */
package com.elsaria.writing.huawei.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.elsaria.libframe.bean.AsrSoundData;
import com.elsaria.libframe.event.AsrSoundEvent;
import com.elsaria.libframe.utils.AppLogger;

import app.speech.SpeechRecognizer;
import app.speech.RecognitionListener;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SpeechHelper {

    /**
     * Non-null only between startListening and release; every engine call below checks for null,
     * so those calls do nothing once released.
     */
    private SpeechRecognizer engine;
    private Activity activity;
    /**
     * Lazily created singleton; its activity is swapped on each getInstance call, so it holds
     * whichever activity asked last.
     */
    private static SpeechHelper instance;
    private RecognizeCallback callback;
    private SpeechListener listener;
    /**
     * Copied into every posted result event; stays 0 until setRecognizeType is called, and a new
     * value affects only results that arrive afterwards.
     */
    private int recognizeType = 0;

    private SpeechHelper(Activity activity) {
        this.activity = activity;
    }

    public void release() {
        if (engine != null) {
            // Cancel comes before unbinding so the running session stops while the service is
            // still bound; nulling afterwards makes a repeated release a no-op.
            engine.cancel();
            engine.unbindService();
            engine = null;
        }
    }

    public void cancel() {
        // Flag -1 is not 2, so no file extra is added: this restarts listening with the silence
        // and timeout limits from startEngine on the current engine.
        startEngine(-1, null);
    }

    public void stopListening2() {
        AppLogger.debug("stopListening() ");
        if (engine != null) {
            engine.stopListening();
        }
    }

    public static SpeechHelper getInstance(Activity activity) {
        // The check is not synchronized, so it assumes callers on a single thread.
        if (instance == null) {
            instance = new SpeechHelper(activity);
        }
        instance.activity = activity;
        return instance;
    }


    public boolean isEngineInstalled() {
        PackageManager pm = activity.getPackageManager(); //获取应用管理器对象

        try {
            PackageInfo pinfo = pm.getPackageInfo("com.huawei.hiai", 0);
            AppLogger.info("Engine versionName: " + pinfo.versionName + " ,versionCode: " +
                    pinfo.versionCode);
            // True only when the installed version code is strictly above this threshold; a
            // missing package throws NameNotFoundException and gives false.
            return pinfo.versionCode > 801000300;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setRecognizeType(int type) {
        recognizeType = type;
    }

    public void setListener(SpeechListener listener) {
        this.listener = listener;
    }

    public void startListening() {
        // Releasing first ensures at most one engine and callback are live, so results from an old
        // session cannot reach the new callback.
        release();
        engine = SpeechRecognizer.newInstance(this.activity);
        callback = new RecognizeCallback();
        Intent initIntent = new Intent();
        initIntent.putExtra("audio_src_type", 1);
        // newInstance may return null, in which case recognition is not started and only an error
        // is logged.
        if (engine != null) {
            engine.startRecognition(initIntent, callback);
        } else {
            Log.e("onResults", "初始化失败");
        }
    }


    /**
     * Runs the engine's callbacks; each listener call checks for null, so events are dropped
     * quietly when no listener is set.
     */
    private class RecognizeCallback implements RecognitionListener {

        @Override
        public void onListeningStart() {
            AppLogger.debug("---onRmsChanged-->" + Thread.currentThread().getName());
            if (listener != null) {
                // The start of listening is reported through onRmsChanged, not through a separate
                // start method.
                listener.onRmsChanged();
            }
        }

        @Override
        public void onRmsChanged(float rmsdB) {
            AppLogger.log("xian_shi_value", (rmsdB / (10000)) + "");
            // The listener receives the value divided by 1000, while the log above uses 10000: a
            // reading of 5000 is logged as 0.5 and forwarded as 5.0.
            rmsdB = rmsdB / (1000);
            if (listener != null) {
                listener.onVolumeChanged(rmsdB);
            }
        }

        @Override
        public void onEndOfSpeech() {
            if (listener != null) {
                listener.onEndOfSpeech();
            }
        }

        @Override
        public void onStatus(String name, int error) {
            AppLogger.debug("onLexiconUpdated");

        }

        @Override
        public void onError(int error) {
            AppLogger.debug("onError" + error);
            if (listener != null) {
                listener.onError(error);
            }
        }

        @Override
        public void onResults(Bundle bundle) {
            AppLogger.debug("onResults");
            String jsonData = bundle.getString("results_recognition");

            Log.e("onResults", "jsonData-->" + jsonData);
            // An event is posted only when the string is non-empty, Gson returns an object and its
            // result list is non-null; otherwise the result is dropped with nothing sent to the
            // listener.
            if (!TextUtils.isEmpty(jsonData)) {
                Gson gson = new Gson();
                AsrSoundData soundData = gson.fromJson(jsonData, AsrSoundData.class);
                if (soundData != null) {
                    List<AsrSoundData.ResultBean> result = soundData.getResult();
                    if (result != null) {
                        AsrSoundEvent event = new AsrSoundEvent();
                        event.setResultBeans(result);
                        event.setType(recognizeType);
                        EventBus.getDefault().post(event);
                    }
                }
            }
        }

        @Override
        public void onBeginningOfSpeech() {
            AppLogger.debug("onBeginningOfSpeech");
        }

        @Override
        public void onReadyForSpeech(Bundle bundle) {
            AppLogger.debug("onInit");
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
            AppLogger.debug("onBufferReceived");
        }

        @Override
        public void onPartialResults(Bundle bundle) {
            AppLogger.debug("getOnResult() called with: getOnResult = [" + bundle + "]");
            // Partial results are only logged, never parsed or posted.
            String json = bundle.getString("results_partial");
            AppLogger.info("json--->" + json);
            Log.e("onPartialResults", "jsonData-->" + json);

        }

        @Override
        public void onEvent(int eventType, Bundle params) {
            AppLogger.debug("onEvent" + eventType);
        }
    }


    /**
     * 开始录音
     */
    private void startEngine(int flag, String file) {
        Intent initIntent = new Intent();
        // Together these ask the engine to wait 4000 ms of silence before speech, 5000 ms after
        // speech, and to record for at most 20000 ms.
        initIntent.putExtra("vad_front_wait_ms", 4000);//设置前端静音时长
        initIntent.putExtra("vad_end_wait_ms", 5000);//设置后端静音时长
        initIntent.putExtra("timeout_threshold_ms", 20000);//设置录音时长
        // Only flag 2 attaches a file path; any other flag, such as -1 from cancel, ignores the
        // file argument.
        if (flag == 2) {
            initIntent.putExtra("file", file);
        }
        if (engine != null) {
            engine.startListening(initIntent);
        }
    }


    public interface SpeechListener {
        void onVolumeChanged(float value);

        void onError(int error);

        void onEndOfSpeech();

        void onRmsChanged();
    }


    public static String getErrorMessage(int eCode) {
        // Codes 1 to 14 each have a message; any other code falls to default and returns this
        // initial value unchanged.
        String errorInfo = "";
        switch (eCode) {
            case 1:
                // 网络超时
                errorInfo = "网络超时";
                break;
            case 2:
                // 其他网络错误
                errorInfo = " 其他网络错误";
                break;
            case 3:
                // 录音相关错误
                errorInfo = "录音相关错误";
                break;
            case 4:
                // 服务器相关错误
                errorInfo = "服务器相关错误";
                break;
            case 5:
                // 其他客户端错误
                errorInfo = "其他客户端错误";
                break;
            case 6:
                // 没有声音
                errorInfo = "没有声音";
                break;
            case 7:
                // 未匹配识别结果
                errorInfo = "未匹配识别结果";
                break;
            case 8:
                // 识别引擎忙
                errorInfo = "识别引擎忙";
                break;
            case 9:
                // 客户端权限不足
                errorInfo = "客户端权限不足";
                break;
            case 10:
                // 入参错误
                errorInfo = "入参错误";
                break;
            case 11:
                //未知错误
                errorInfo = "未知错误";
                break;
            case 12:
                // 服务端权限不足
                errorInfo = "服务端权限不足";
                break;
            case 13:
                // 引擎模型路径获取失败
                errorInfo = "引擎模型路径获取失败";
                break;
            case 14:
                //AIEngine设置项关闭
                errorInfo = "AIEngine设置项关闭";
                break;
            default:
                break;
        }
        return errorInfo;

    }


}
