/*
 * Declares the callbacks an app implements to receive recognition events; SpeechRecognizer's
 * ListenerHandler delivers them, mirroring IAsrListener minus onAborted and onDone.
 */
package app.speech;

import android.os.Bundle;

public interface RecognitionListener {
    void onBeginningOfSpeech();

    void onBufferReceived(byte[] buffer);

    void onEndOfSpeech();

    void onError(int error);

    void onEvent(int eventType, Bundle params);

    void onListeningStart();

    void onPartialResults(Bundle partialResults);

    void onReadyForSpeech(Bundle params);

    void onResults(Bundle results);

    void onRmsChanged(float rmsdB);

    void onStatus(String status, int code);
}
