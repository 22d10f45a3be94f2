/*
 * Lazily created singleton that gives its RemoteCreator base the OCR module name and creator class
 * name, and turns the binder it receives into a text-recognizer delegate through
 * IRemoteTextCreator.
 */
package com.huawei.hms.mlsdk.ocr;

import android.os.IBinder;
import android.os.IInterface;

import com.huawei.hms.ml.common.ocr.IRemoteTextCreator;
import com.huawei.hms.mlsdk.remote.RemoteCreator;

public class RemoteTextCreator extends RemoteCreator {

    private static final String TAG = "a";

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, relying on class
     * initialization for thread safety.
     */
    private static final class InstanceHolder {

        static RemoteTextCreator INSTANCE = new RemoteTextCreator();

    }

    public static RemoteTextCreator getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private RemoteTextCreator() {
    }

    @Override
    protected IInterface newDelegate(IBinder iBinder) throws Exception {
        return IRemoteTextCreator.Stub.asInterface(iBinder).newRemoteTextRecognizerDelegate();
    }

    @Override
    public synchronized IInterface getDelegate() {
        return super.getDelegate();
    }

    @Override
    protected String getModuleName() {
        return "huawei_module_mlkit_ocr";
    }

    @Override
    public void release() {

    }

    @Override
    public String getCreatorClassName() {
        return "com.huawei.hms.mlkit.ocr.Creator";
    }
}
