/*
 * Binds to a recognition service in another package and relays recognition callbacks to Handlers
 * as messages. bindService starts the binding. Until onServiceConnected stores the AsrService,
 * putMessage queues messages, and the connection callback then forwards them to handler in arrival
 * order. RecognizerCallback implements the listener interface by turning each callback into a
 * Message with its own what code, sent to its own handler. unbindService or a lost connection
 * clears the queue, service and connection, so a later bindService binds again.
 */
package app.speech;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import java.util.LinkedList;
import java.util.Queue;

public abstract class Recognizer {

    private class RecognizerServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName className, IBinder iBinder) {
            // Once service is set, putMessage sends messages directly instead of queueing them.
            Recognizer.this.service = AsrService.AsrServiceStub.asInterface(iBinder);
            Log.d("Recognizer", "onServiceConnected - Success");
            // deliver the messages queued while the service was still connecting
            while (!Recognizer.this.messageQueue.isEmpty()) {
                // poll takes messages in the order they were offered; a message is dropped if
                // handler is null.
                Message message = (Message) Recognizer.this.messageQueue.poll();
                Handler handler = Recognizer.this.handler;
                if (!(handler == null || message == null)) {
                    handler.sendMessage(message);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Unbinding and clearing connection lets a later bindService start a fresh binding.
            // Queued messages from the lost binding are discarded.
            Recognizer.this.context.unbindService(this);
            Recognizer.this.service = null;
            Recognizer.this.connection = null;
            Recognizer.this.messageQueue.clear();
            Log.d("Recognizer", "onServiceDisconnected - Success");
        }
    }

    /**
     * What codes: 1 listening start, 2 buffer, 3 end of speech, 4 error, 5 ready, 6 partial
     * results, 7 results, 8 rms, 9 event, 10 beginning of speech, 11 status. onDone and onAborted
     * send nothing.
     */
    public static class RecognizerCallback extends IAsrListener.Stub {
        public Handler handler;

        public void setHandler(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void onReadyForSpeech(Bundle bundle) {
            Message.obtain(this.handler, 5, bundle).sendToTarget();
        }

        @Override
        public void onBeginningOfSpeech() {
            Message.obtain(this.handler, 10).sendToTarget();
        }

        @Override
        public void onRmsChanged(float rms) {
            Message.obtain(this.handler, 8, Float.valueOf(rms)).sendToTarget();
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
            Message.obtain(this.handler, 2, buffer).sendToTarget();
        }

        @Override
        public void onEndOfSpeech() {
            Message.obtain(this.handler, 3).sendToTarget();
        }

        @Override
        public void onError(int error) {
            // This resolves to the Message.obtain(Handler, int, Object) overload, so the code
            // arrives boxed as an Integer in obj and arg1 stays 0.
            Message.obtain(this.handler, 4, error).sendToTarget();
        }

        @Override
        public void onResults(Bundle bundle) {
            Message.obtain(this.handler, 7, bundle).sendToTarget();
        }

        @Override
        public void onPartialResults(Bundle bundle) {
            Message.obtain(this.handler, 6, bundle).sendToTarget();
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
            // The event type goes into both arg1 and arg2; params goes into obj.
            Message.obtain(this.handler, 9, eventType, eventType, params).sendToTarget();
        }

        @Override
        public void onDone() {
        }

        @Override
        public void onStatus(String str, int status) {
            Message.obtain(this.handler, 11, status, status, str).sendToTarget();
        }

        @Override
        public void onAborted() {
        }

        @Override
        public void onListeningStart() {
            Message.obtain(this.handler, 1).sendToTarget();
        }
    }

    private final Context context;
    /**
     * Non-null from bindService until a failed bind, unbindService or a disconnect; putMessage
     * queues only while it is non-null.
     */
    private RecognizerServiceConnection connection;
    protected Handler handler = null;
    protected HandlerThread handlerThread = null;

    protected RecognizerCallback listener = new RecognizerCallback();
    /**
     * Holds messages posted while binding; it is drained on connect and cleared on unbind or
     * disconnect.
     */
    private final Queue<Message> messageQueue = new LinkedList<>();
    protected AsrService service;

    protected Recognizer(Context context) {
        this.context = context;
    }

    /**
     * With no service, reports error 5 through listener (delivered as a what-4 message) and
     * returns null, so callers must check the result.
     */
    protected AsrService getService() {
        AsrService asrService = this.service;
        if (asrService != null) {
            return asrService;
        }
        this.listener.onError(5);
        Log.e("Recognizer", "not connected to the recognition service");
        return null;
    }

    protected void bindService() {
        // A non-null connection means a bind is pending or done, so repeated calls do nothing.
        if (this.connection == null) {
            this.connection = new RecognizerServiceConnection();
            Intent intent = new Intent("com.huawei.hiai.asr.service.IAsrService");
            intent.setPackage("com.huawei.hiai");
            // Flag 1 is Context.BIND_AUTO_CREATE. A false return means no binding was made, so the
            // state is reset and error 5 is reported.
            if (!this.context.bindService(intent, this.connection, 1)) {
                Log.e("Recognizer", "bind to recognition service failed");
                this.connection = null;
                this.service = null;
                this.listener.onError(5);
            }
        }
    }

    public void unbindService() {
        // Pending messages are dropped rather than delivered later.
        this.messageQueue.clear();
        RecognizerServiceConnection recognizerServiceConnection = this.connection;
        if (recognizerServiceConnection != null) {
            this.context.unbindService(recognizerServiceConnection);
        }
        this.connection = null;
        this.service = null;
    }

    protected void putMessage(Message message) {
        // With neither service nor connection, the message is dropped without a log.
        if (this.service == null) {
            // still binding: keep the message until the service is connected
            if (this.connection != null) {
                this.messageQueue.offer(message);
            }
            return;
        }
        Handler handler = this.handler;
        if (handler != null) {
            handler.sendMessage(message);
        } else {
            Log.e("Recognizer", "putMessage handler has been destroyed!");
        }
    }
}
