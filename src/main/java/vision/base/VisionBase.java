/*
 * Base for vision engine clients that validate input frames and ask a remote vision service
 * whether the engine for the subclass's getEngineType is supported. init stores a process-wide
 * VisionManager that every instance uses. connect takes the service from it, prepare2 connects and
 * then queries the engine, and release2 queries the engine through the service already connected.
 * Results are integer codes: 0 for success, 521 when no service is available and -1 for other
 * failures.
 */
package vision.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Process;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.hiai.common.AIRuntimeException;
import com.huawei.hiai.vision.visionkit.common.EngineInfo;
import android.util.Log;
import com.huawei.hiai.vision.visionkit.common.Frame;

import org.json.JSONException;
import org.json.JSONObject;

import app.vision.manager.VisionManager;
import app.vision.service.IVisionService;

public abstract class VisionBase {
    private Context context;
    protected EngineInfo engineInfo = null;
    protected static Gson gson = new Gson();
    protected IVisionService service = null;
    /**
     * Static and assigned only in init, so init must run before shutdown, connect or prepare2.
     */
    private static VisionManager manager;

    protected VisionBase(Context context) {
        this.context = context;
    }

    private boolean isMainThread() {
        // True when the current thread differs from the main looper's thread.
        return (Thread.currentThread() != Looper.getMainLooper().getThread());
    }

    public abstract int getEngineType();

    public static void shutdown() {
        manager.disconnect();
    }

    public static void init(Context context, VisionCallback initListener) {
        if (context == null) {
            throw new AIRuntimeException(201);
        }
        manager = VisionManager.getInstance();
        manager.initialize(context, initListener);
    }

    public JSONObject createErrorResult(int errorCode) {
        JSONObject json = new JSONObject();
        try {
            // If put fails, the error is only logged and the object is returned without
            // resultCode.
            json.put("resultCode", errorCode);
        } catch (JSONException e) {
            Log.e("VisionBase", "setResultErrorCode " + e.getMessage());
        }
        return json;
    }

    public int checkInput(Frame input) {
        if (input != null && (!TextUtils.isEmpty(input.getFilePath()) || input.getBitmap() != null)) {
            // A frame passes with a non-empty path or a bitmap; for example, a frame decoded from
            // a file gives 211 and any other passing frame gives 210.
            return input.isDecodedFromFile() ? 211 : 210;
        }
        Log.e("VisionBase", "Input frame or bitmap is null");
        return 201;
    }

    public void checkWorkThread() {
        // Throws on the main looper's thread, since isMainThread is true only elsewhere; connect
        // calls this, so prepare2 must also run off the main thread.
        if (!isMainThread()) {
            throw new AIRuntimeException("detect shoud do in work thread");
        }
    }

    public Gson getGson() {
        return gson;
    }

    public int prepare2() {
        int engineType = getEngineType();
        Log.i("VisionBase", "prepare() engine type:" + engineType + "thread" + Process.myTid());
        int ret = connect();
        if (521 == ret) {
            return 521;
        }
        int res = -1;
        boolean startResult = false;
        // services from version 2 on report a result code instead of a flag
        boolean isCompatibleWithOldEngine = manager.getServiceVersion() >= 2;
        try {
            if (isCompatibleWithOldEngine) {
                res = service.queryCapability(engineType);
            } else {
                startResult = service.isFeatureEnabled(engineType);
            }
        } catch (RemoteException e) {
            // A failed remote call gives -1 in either branch.
            Log.e("VisionBase", "Start engine error: " + e.getMessage());
            return -1;
        }
        // queryCapability results 0, 601 and -2 pass through unchanged; any other value, such as
        // 5, becomes -1.
        if (isCompatibleWithOldEngine) {
            if (res == 0) {
                return 0;
            }
            if (res == 601) {
                return 601;
            }
            if (res == -2) {
                return -2;
            }
            return -1;
        } else if (!startResult) {
            return -1;
        } else {
            return 0;
        }
    }

    public int connect() {
        checkWorkThread();
        this.service = manager.getService();
        if (this.service == null) {
            Log.e("VisionBase", "Bind service Failed.");
            return 521;
        }
        return 0;
    }

    /**
     * Recycles only when input.isDecodedFromFile() is true and the bitmap is not yet recycled, so a repeated call
     * does nothing.
     */
    public void recycleBitmap(Frame input, Bitmap bitmap) {
        // input must not be null, since its method is called before the bitmap checks.
        if (input.isDecodedFromFile() && bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public int release2() {
        int engineType = getEngineType();
        Log.i("VisionBase", "release() engine type:" + engineType + "thread" + Process.myTid());
        try {
            IVisionService service = this.service;
            if (service != null) {
                // Returns 0 when isFeatureAvailable is true and -1 otherwise; a missing service or
                // a RemoteException both give 521.
                return service.isFeatureAvailable(engineType) ? 0 : -1;
            }
            Log.e("VisionBase", "Service disconnected : this.service is null ");
            return 521;
        } catch (RemoteException e) {
            Log.e("VisionBase", "Stop engine error " + e.getMessage());
            return 521;
        }
    }
}
