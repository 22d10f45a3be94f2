/*
 * Wraps a speech recognizer behind one process-wide instance. startListening drops any old engine,
 * builds a new one for the current Activity and starts recognition with an inner listener. That
 * listener forwards volume, end-of-speech and error events to the AsrCallback given to
 * setCallback. It also turns final JSON results into an AsrSoundEvent posted on the default
 * EventBus, stamped with the type from setType. Callback and type are read as each event arrives,
 * so changing them after recognition starts still takes effect. release, stopListening3 and
 * cancelRecognition act only on the current engine and do nothing while it is null.
 */
package com.elsaria.writing.huawei.ui.main;

import app.speech.RecognitionListener;
import app.speech.SpeechRecognizer;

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
import com.elsaria.libframe.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AsrManager {
    private static AsrManager instance;
    /**
     * Replaced on every getInstance call, so the engine is always created from the Activity of the
     * latest caller.
     */
    private Activity activity;

    /**
     * Null before the first startListening, after release, or when SpeechRecognizer.newInstance
     * returned null.
     */
    private SpeechRecognizer engine;
    private EngineListener engineListener;

    /**
     * May be null; listener events that would go to it are then dropped, except results, which go
     * to EventBus.
     */
    private AsrCallback callback;
    /**
     * Copied into every AsrSoundEvent posted from onResults; stays 0 until setType is called.
     */
    private int type = 0;
    private AsrManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * The one instance is kept for the life of the process and uses the Activity of the latest
     * call.
     */
    public static AsrManager getInstance(Activity context) {
        if (instance == null) {
            instance = new AsrManager(context);
        }
        instance.activity = context;
        return instance;
    }

    // 开始识别
    private void startRecognition(int action, String file) {
        //将其他参数写入Intent
        Intent intent = new Intent();
        // All three extras are durations in milliseconds, as their key suffixes show.
        intent.putExtra("vad_front_wait_ms", 4000);
        intent.putExtra("vad_end_wait_ms", 5000);
        intent.putExtra("timeout_threshold_ms", 20000);
        // Only action 2 attaches the file path; every other action sends the timing extras alone.
        if (action == 2) {
            intent.putExtra("file", file);
        }
        if (engine != null) {
            engine.startListening(intent);
        }
    }

    /**
     * Each call releases the previous engine, then creates a fresh engine and listener.
     */
    public void startListening() {
        // Releasing first cancels and unbinds the previous engine; without it, overwriting engine
        // would leave the old one bound with no reference to release it later.
        release();
        engine = SpeechRecognizer.newInstance(activity);
        engineListener = new EngineListener();
        //将其他参数写入Intent
        Intent intent = new Intent();
        //设置收音模式
        intent.putExtra("audio_src_type", 1);
        // If creation failed, only an error is logged and engine stays null, so stop and cancel
        // calls become no-ops.
        if (engine != null) {
            engine.startRecognition(intent, engineListener);
        } else {
            Log.e("onResults", "初始化失败");
        }

    }

    //判断引擎是否安装
    public boolean isEngineInstalled() {
        // True only when the package is installed and its versionCode is strictly above the fixed
        // threshold; a missing package lands in the empty catch and yields false.
        PackageManager packageManager = activity.getPackageManager();
        PackageInfo info;
        try {
            info = packageManager.getPackageInfo("com.huawei.hiai", 0);
            LogUtil.logWithPrefix("Engine versionName: " + info.versionName+" ,versionCode: "+info.versionCode );
            return info.versionCode > 801000300;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    //释放引擎
    public void release() {
        // After engine is set to null, a second release call skips this block.
        if (engine != null) {
            engine.cancel();
            engine.unbindService();
            engine = null;
        }
    }

    public void cancelRecognition() {

        // Goes through startRecognition, which calls startListening on the engine with the timing
        // extras and does nothing if no engine exists.
        startRecognition(-1, null);

    }

    //结束识别
    public void stopListening3() {

        LogUtil.logPlain( "stopListening() ");
        if (engine != null) {
            engine.stopListening();
        }
    }

    /**
     * Inner class, so each event reads the outer callback and type fields at the moment it
     * arrives.
     */
    private class EngineListener implements RecognitionListener {
        @Override
        public void onStatus(String status, int code) {
            LogUtil.logPlain( "onLexiconUpdated");

        }

        @Override
        public void onRmsChanged(float rmsdB) {
            // The logged value and the value passed on use different divisors: rmsdB 5000 logs 0.5
            // but passes 5.0 to onVolumeChanged.
            LogUtil.logError("xian_shi_value",""+(rmsdB/10000));
            float xian_shi_value=(rmsdB/1000);
            if (callback != null) {
                callback.onVolumeChanged(xian_shi_value);
            }

        }

        @Override
        public void onBufferReceived(byte[] buffer) {
            LogUtil.logPlain( "onBufferReceived");
        }

        @Override
        public void onResults(Bundle bundle) {
            LogUtil.logPlain( "onResults");
            // Final results arrive as JSON under this key; a null or empty string posts nothing.
            String jsonData = bundle.getString("results_recognition");
            Log.e("onResults", "jsonData-->" + jsonData);
            if (!TextUtils.isEmpty(jsonData)) {
                Gson gson = new Gson();
                // Gson throws on malformed JSON, and the exception leaves this callback; a parsed
                // object with a null result list also posts nothing.
                AsrSoundData asrSoundData = gson.fromJson(jsonData, AsrSoundData.class);
                if (asrSoundData != null) {
                    List<AsrSoundData.ResultBean> resultBeans = asrSoundData.getResult();
                    if (resultBeans != null) {
                        AsrSoundEvent asrSoundEvent = new AsrSoundEvent();
                        asrSoundEvent.setResultBeans(resultBeans);
                        asrSoundEvent.setType(type);
                        EventBus.getDefault().post(asrSoundEvent);
                    }
                }
            }
        }

        @Override
        public void onPartialResults(Bundle bundle) {

            LogUtil.logPlain( "getOnResult() called with: getOnResult = [" + bundle + "]");
            // Partial results are only logged and never reach the callback or EventBus.
            String jsonData = bundle.getString("results_partial");
            LogUtil.logWithPrefix( "json--->" + jsonData);
            Log.e("onPartialResults", "jsonData-->" + jsonData);

        }

        @Override
        public void onEvent(int eventType, Bundle params) {
            LogUtil.logPlain( "onEvent" + eventType);


        }

        @Override
        public void onReadyForSpeech(Bundle params) {
            LogUtil.logPlain( "onInit");
        }

        @Override
        public void onListeningStart() {
            LogUtil.logPlain( "onBeginningOfSpeech");
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onEndOfSpeech() {
            LogUtil.logPlain( "---onRmsChanged-->" + Thread.currentThread().getName());
            // End of speech fires two callback methods in a fixed order, onEndOfSpeech then
            // onRmsChanged.
            if (callback != null) {
                callback.onEndOfSpeech();
                callback.onRmsChanged();
            }
        }

        @Override
        public void onError(int error) {
            LogUtil.logPlain( "onError" + error);
            if (callback != null) {
                // The raw code is passed on; getErrorMessage turns codes 1 to 14 into text.
                callback.onError(error);
            }



        }
    }

    /**
     * Implemented by the caller and installed with setCallback; every method runs from the
     * recognizer listener.
     */
    public interface AsrCallback {
        /**
         * 音量变化
         */
        void onVolumeChanged(float amp);
        /**
         * 语音结束
         */
        void onEndOfSpeech();

        /**
         * Called only right after onEndOfSpeech; volume levels go through onVolumeChanged instead.
         */
        void onRmsChanged();

        /**
         * 语音出错
         */
        void  onError(int error);
    }

    public void setCallback(AsrCallback callback) {
        this.callback = callback;
    }
    /**
     * Subscribers receive this value on each later AsrSoundEvent and can compare it to tell
     * requests apart.
     */
    public void setType(int type){
        this.type=type;
    }

    //识别出错的信息
    public static String getErrorMessage(int error) {
        // Codes outside 1 to 14 fall to default and return this empty string.
        String message = "";
        switch (error) {
            case 1:
                message = "网络超时";
                break;
            case 2:
                message = " \u5176\u4ed6\u7f51\u7edc\u9519\u8bef";
                break;
            case 3:
                message = "录音相关错误";
                break;
            case 4:
                message = "服务器相关错误";
                break;
            case 5:
                message = "其他客户端错误";
                break;
            case 6:
                message = "没有声音";
                break;
            case 7:
                message = "未匹配识别结果";
                break;
            case 8:
                message = "识别引擎忙";
                break;
            case 9:
                message = "客户端权限不足";
                break;
            case 10:
                message = "入参错误";
                break;
            case 11:
                message = "未知错误";
                break;
            case 12:
                message = "服务端权限不足";
                break;
            case 13:
                message = "引擎模型路径获取失败";
                break;
            case 14:
                message = "AIEngine设置项关闭";
                break;
            default:
                break;
        }

        return message;

    }
}
