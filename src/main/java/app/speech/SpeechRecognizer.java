/*
 * Lets an app drive speech recognition through a bound service by turning each public request into
 * a Message on a background HandlerThread, whose handler makes the matching service call. The
 * request methods obtain their messages from the handler built by prepareHandler, which
 * startRecognition calls before binding and queuing the initial request. Every service call passes
 * the inherited listener, which is given a ListenerHandler that forwards events to the app's
 * RecognitionListener. A failed remote call is reported through that inherited listener's onError
 * with an operation-specific code. unbindService stops the thread and detaches the app's listener.
 */
package app.speech;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

public class SpeechRecognizer extends Recognizer {
    /**
     * Created by prepareHandler; unbindService clears its listener so later callbacks are logged
     * and dropped instead of reaching the app.
     */
    private ListenerHandler listenerHandler;

    private SpeechRecognizer(Context context) {
        super(context);
        this.listenerHandler = null;
    }

    /**
     * Rejects a null context here, since the constructor does not check it.
     */
    public static SpeechRecognizer newInstance(Context context) {
        if (context != null) {
            return new SpeechRecognizer(context);
        }
        throw new IllegalArgumentException("Context cannot be null)");
    }

    @Override // app.speech.Recognizer
    public void unbindService() {
        HandlerThread handlerThread = this.handlerThread;
        if (handlerThread != null) {
            // Looper quit discards pending messages, so requests queued but not yet handled are
            // dropped.
            handlerThread.quit();
        }
        this.handler = null;
        AsrService asrService = this.service;
        if (asrService != null) {
            try {
                asrService.removeListener(this.listener);
                this.service.setListener(this.listener);
            } catch (RemoteException unused) {
            }
        }
        if (this.listenerHandler != null) {
            this.listenerHandler.listener = null;
        }
        super.unbindService();
    }

    public void startListening(Intent intent) {
        if (intent != null) {
            // Code 1 routes the intent to startListeningService on the worker thread.
            Message msg = Message.obtain(this.handler, 1, intent);
            putMessage(msg);
            return;
        }
        throw new IllegalArgumentException("intent must not be null");
    }

    public void cancel() {
        // Code 3 routes to cancelService.
        putMessage(Message.obtain(this.handler, 3));
    }

    public void startRecognition(Intent intent, RecognitionListener recognitionListener) {
        // Rebuilds the thread and handler for this listener before binding, so the code 4 message
        // is obtained from the new handler and initService runs on the new thread.
        prepareHandler(recognitionListener);
        bindService();
        putMessage(Message.obtain(this.handler, 4, new Request(intent, recognitionListener)));
    }

    public void prepareHandler(RecognitionListener recognitionListener) {
        // Quitting the previous thread first keeps repeated calls from leaving an old looper
        // running.
        if (this.handlerThread != null) {
            this.handlerThread.quit();
        }
        this.handlerThread = new HandlerThread("AsrRecognizer");
        this.handlerThread.start();
        this.listenerHandler = new ListenerHandler(recognitionListener);
        // The inherited listener is the object passed to every service call below, so it now posts
        // to this ListenerHandler.
        this.listener.setHandler(this.listenerHandler);
        // Service calls run on the background handler thread.
        this.handler = new Handler(this.handlerThread.getLooper()) {
            @Override // android.os.Handler
            public void handleMessage(Message msg) {
                // Codes 5 and 6 carry an Intent and a byte array respectively; for 6 the byte
                // count travels in arg1.
                switch (msg.what) {
                    case 1:
                        SpeechRecognizer.this.startListeningService((Intent) msg.obj);
                        return;
                    case 2:
                        SpeechRecognizer.this.stopListeningService();
                        return;
                    case 3:
                        SpeechRecognizer.this.cancelService();
                        return;
                    case 4:
                        SpeechRecognizer.this.initService((Request) msg.obj);
                        return;
                    case 5:
                        SpeechRecognizer.this.updateLexiconService((Intent) msg.obj);
                        return;
                    case 6:
                        SpeechRecognizer.this.writePcmService((byte[]) msg.obj, msg.arg1);
                        return;
                    default:
                        Log.d("AsrRecognizer", "handleMessage default");
                        return;
                }
            }
        };
    }

    private void initService(Request request) {
        AsrService asrService = getService();
        if (asrService != null) {
            try {
                // Tags the request intent with SDK version 2 before handing it to the service.
                request.intent.putExtra("com.huawei.hiai.asr.sdk.version", 2);
                asrService.startListening(request.intent, this.listener);
                Log.d("AsrRecognizer", "service cancel command succeeded");
            } catch (RemoteException e) {
                Log.e("AsrRecognizer", "init() failed", e);
                // Each operation reports its own code on RemoteException: 23 for the initial
                // request, 24 for the lexicon update, and 5 for start, stop, cancel and PCM
                // writes.
                this.listener.onError(23);
            }
        }
    }

    private void startListeningService(Intent intent) {
        AsrService asrService = getService();
        // When getService gives null, the request is skipped with no callback to the app.
        if (asrService != null) {
            try {
                asrService.startRecognizing(intent, this.listener);
            } catch (RemoteException e) {
                Log.e("AsrRecognizer", "startListening() failed", e);
                this.listener.onError(5);
            }
        }
    }

    private void stopListeningService() {
        AsrService asrService = getService();
        if (asrService != null) {
            try {
                asrService.addListener(this.listener);
            } catch (RemoteException e) {
                Log.e("AsrRecognizer", "stopListening() failed", e);
                this.listener.onError(5);
            }
        }
    }

    private void updateLexiconService(Intent intent) {
        AsrService asrService = getService();
        if (asrService != null) {
            try {
                // The intent is forwarded only when isReady(2) is true; otherwise error 15 is
                // reported without calling startVoiceInput.
                if (asrService.isReady(2)) {
                    asrService.startVoiceInput(intent, this.listener);
                } else {
                    this.listener.onError(15);
                }
            } catch (RemoteException e) {
                Log.e("AsrRecognizer", "updateLexicon() failed", e);
                this.listener.onError(24);
            }
        }
    }

    private void cancelService() {
        AsrService asrService = getService();
        if (asrService != null) {
            try {
                asrService.removeListener(this.listener);
            } catch (RemoteException e) {
                Log.e("AsrRecognizer", "cancel() failed", e);
                this.listener.onError(5);
            }
        }
    }

    private void writePcmService(byte[] bytes, int len) {
        AsrService asrService = getService();
        if (asrService != null) {
            try {
                // len arrives in msg.arg1 beside the buffer and is passed on unchanged.
                asrService.feedAudio(bytes, len, this.listener);
            } catch (RemoteException e) {
                Log.e("AsrRecognizer", "writePcm() failed", e);
                this.listener.onError(5);
            }
        }
    }

    // Dispatches service callbacks to the app's listener.
    private static class ListenerHandler extends Handler {
        private RecognitionListener listener;

        public ListenerHandler(RecognitionListener openApiListener) {
            this.listener = openApiListener;
        }

        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            // Reads the field once, so the null check and the dispatch below use the same
            // reference.
            RecognitionListener recognitionListener = this.listener;
            if (recognitionListener == null) {
                Log.d("AsrRecognizer", "handleMessage listener is null!");
                return;
            }
            // These codes are this handler's own numbering, separate from the worker handler's and
            // the Binder codes: for example code 4 carries an Integer error in obj, and code 9 the
            // event type in arg1 with a Bundle in obj.
            switch (msg.what) {
                case 1:
                    recognitionListener.onListeningStart();
                    return;
                case 2:
                    recognitionListener.onBufferReceived((byte[]) msg.obj);
                    return;
                case 3:
                    recognitionListener.onEndOfSpeech();
                    return;
                case 4:
                    // obj must be a non-null Integer here because it is unboxed; code 8 likewise
                    // needs a Float.
                    recognitionListener.onError(((Integer) msg.obj).intValue());
                    return;
                case 5:
                    recognitionListener.onReadyForSpeech((Bundle) msg.obj);
                    return;
                case 6:
                    recognitionListener.onPartialResults((Bundle) msg.obj);
                    return;
                case 7:
                    recognitionListener.onResults((Bundle) msg.obj);
                    return;
                case 8:
                    recognitionListener.onRmsChanged(((Float) msg.obj).floatValue());
                    return;
                case 9:
                    recognitionListener.onEvent(msg.arg1, (Bundle) msg.obj);
                    return;
                case 10:
                    recognitionListener.onBeginningOfSpeech();
                    return;
                case 11:
                    // Code 11 takes the status text from obj and the numeric code from arg1.
                    recognitionListener.onStatus((String) msg.obj, msg.arg1);
                    return;
                default:
                    Log.d("AsrRecognizer", "mInternalHandler handleMessage default");
                    return;
            }
        }
    }

    /**
     * Pairs the intent with the app listener so a single code 4 message can carry both to
     * initService.
     */
    private static class Request {
        private final Intent intent;
        private final RecognitionListener listener;

        Request(Intent intent, RecognitionListener listener) {
            this.intent = intent;
            this.listener = listener;
        }
    }

    public void stopListening() {
        // Code 2 routes to stopListeningService on the worker thread.
        putMessage(Message.obtain(this.handler, 2));
    }
}
