/*
 * Defines the Binder callback contract through which a remote speech recognition service reports
 * events, along with a Stub that receives incoming transactions and turns each into a call on
 * these methods. A concrete Stub subclass supplies the callbacks. onTransact reads the arguments
 * from the incoming Parcel in the order the sender wrote them, invokes the matching method, and
 * writes an empty no-exception reply. Transaction codes 1 to 13 each map to one callback, the
 * descriptor query is answered directly, and any other code goes to Binder's default handling.
 */
package app.speech;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAsrListener extends IInterface {
    void onAborted() throws RemoteException;

    void onBeginningOfSpeech() throws RemoteException;

    void onBufferReceived(byte[] buffer) throws RemoteException;

    void onDone() throws RemoteException;

    void onEndOfSpeech() throws RemoteException;

    void onError(int error) throws RemoteException;

    void onEvent(int eventType, Bundle params) throws RemoteException;

    void onListeningStart() throws RemoteException;

    void onPartialResults(Bundle partialResults) throws RemoteException;

    void onReadyForSpeech(Bundle params) throws RemoteException;

    void onResults(Bundle results) throws RemoteException;

    void onRmsChanged(float rmsdB) throws RemoteException;

    void onStatus(String status, int code) throws RemoteException;

    public static abstract class Stub extends Binder implements IAsrListener {
        public Stub() {
            // Registering under the descriptor lets queryLocalInterface return this object for
            // that descriptor, and gives incoming tokens the same string that enforceInterface
            // checks.
            attachInterface(this, "com.huawei.hiai.asr.IAsrListener");
        }

        @Override
        public IBinder asBinder() {
            // The Stub is itself the Binder, so the local object is returned directly.
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            Bundle resultsBundle;
            Bundle partialBundle;
            Bundle eventBundle;
            // 1598968902 is the interface-descriptor transaction.
            if (code != 1598968902) {
                Bundle readyBundle = null;
                switch (code) {
                    case 1:
                        // enforceInterface throws SecurityException when the parcel's interface
                        // token differs from the descriptor, so no argument is read from a
                        // mismatched parcel.
                        data.enforceInterface("com.huawei.hiai.asr.IAsrListener");
                        // A nullable Bundle is preceded by an int flag: 0 means null, and any
                        // other value means a Bundle follows in the parcel.
                        if (data.readInt() != 0) {
                            readyBundle = (Bundle) Bundle.CREATOR.createFromParcel(data);
                        }
                        onReadyForSpeech(readyBundle);
                        // Writing the no-exception header lets a caller waiting on the reply see
                        // the call as successful.
                        reply.writeNoException();
                        return true;
                    case 2:
                        data.enforceInterface("com.huawei.hiai.asr.IAsrListener");
                        onAborted();
                        reply.writeNoException();
                        return true;
                    case 3:
                        data.enforceInterface("com.huawei.hiai.asr.IAsrListener");
                        onListeningStart();
                        reply.writeNoException();
                        return true;
                    case 4:
                        data.enforceInterface("com.huawei.hiai.asr.IAsrListener");
                        onRmsChanged(data.readFloat());
                        reply.writeNoException();
                        return true;
                    case 5:
                        data.enforceInterface("com.huawei.hiai.asr.IAsrListener");
                        // createByteArray reads a length-prefixed array and gives null when the
                        // sender wrote a null array.
                        onBufferReceived(data.createByteArray());
                        reply.writeNoException();
                        return true;
                    case 6:
                        data.enforceInterface("com.huawei.hiai.asr.IAsrListener");
                        onEndOfSpeech();
                        reply.writeNoException();
                        return true;
                    case 7:
                        data.enforceInterface("com.huawei.hiai.asr.IAsrListener");
                        onDone();
                        reply.writeNoException();
                        return true;
                    case 8:
                        data.enforceInterface("com.huawei.hiai.asr.IAsrListener");
                        onError(data.readInt());
                        reply.writeNoException();
                        return true;
                    case 9:
                        data.enforceInterface("com.huawei.hiai.asr.IAsrListener");
                        if (data.readInt() != 0) {
                            partialBundle = (Bundle) Bundle.CREATOR.createFromParcel(data);
                        } else {
                            partialBundle = null;
                        }
                        onPartialResults(partialBundle);
                        reply.writeNoException();
                        return true;
                    case 10:
                        data.enforceInterface("com.huawei.hiai.asr.IAsrListener");
                        if (data.readInt() != 0) {
                            resultsBundle = (Bundle) Bundle.CREATOR.createFromParcel(data);
                        } else {
                            resultsBundle = null;
                        }
                        onResults(resultsBundle);
                        reply.writeNoException();
                        return true;
                    case 11:
                        data.enforceInterface("com.huawei.hiai.asr.IAsrListener");
                        onBeginningOfSpeech();
                        reply.writeNoException();
                        return true;
                    case 12:
                        data.enforceInterface("com.huawei.hiai.asr.IAsrListener");
                        // The event type is read before the Bundle flag, following the argument
                        // order of onEvent; reversing these reads would misparse the parcel.
                        int eventType = data.readInt();
                        if (data.readInt() != 0) {
                            eventBundle = (Bundle) Bundle.CREATOR.createFromParcel(data);
                        } else {
                            eventBundle = null;
                        }
                        onEvent(eventType, eventBundle);
                        reply.writeNoException();
                        return true;
                    case 13:
                        data.enforceInterface("com.huawei.hiai.asr.IAsrListener");
                        // Java evaluates arguments left to right, so the string is read before the
                        // int, matching the order they were written.
                        onStatus(data.readString(), data.readInt());
                        reply.writeNoException();
                        return true;
                    default:
                        // Codes outside 1 to 13 go to Binder's own handling.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                // Answers the descriptor query with the same string registered in the constructor.
                reply.writeString("com.huawei.hiai.asr.IAsrListener");
                return true;
            }
        }
    }
}
