/*
 * Runs text detection on a Frame through the vision service and turns the reply into a TextResult.
 * detectText checks the frame with checkInput and picks the bitmap from memory or from file by the
 * returned code. After prepare2 readies the engine, it sends the bitmap with a Feature whose
 * parameters are the current TextConfiguration as JSON. parseResult is a separate step that reads
 * the reply's common_text string into a TextResult. The configuration's detect type decides the
 * size limits in checkInput and the engine type, and checkInput may write the bitmap size into the
 * configuration, so it has to run before the parameters are serialized.
 */
package app.vision.text;

import vision.base.VisionBase;
import app.vision.service.IVisionCallback;
import app.vision.service.text.TextConfiguration;
import app.vision.service.text.TextResult;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

import org.json.JSONException;
import org.json.JSONObject;

public class TextDetector extends VisionBase {

    /**
     * Never null: it starts filled and setTextConfiguration refuses null.
     */
    private TextConfiguration textConfiguration = new TextConfiguration();

    public TextDetector(Context context) {
        super(context);
    }

    @Override
    public int checkInput(Frame reportView) {
        // Only base code 201 ends the check here; any other base code goes on to the bitmap
        // checks.
        int code = super.checkInput(reportView);
        if (code == 201) {
            return code;
        }
        Bitmap inputBM = reportView.getBitmap();
        if (inputBM == null) {
            android.util.Log.e("TextDetector", "bitmap is null");
            return 201;
        }
        int bmW = inputBM.getWidth();
        int bmH = inputBM.getHeight();
        // Some detect types cap the bitmap size, others pass the size on in the configuration
        switch (this.textConfiguration.getDetectType()) {
            // Example: a 1080x14000 bitmap passes and yields 210, while 1500x1000 fails with 200
            // because of its width.
            case 196609:
                if (bmW > 1440 || bmH > 15210) {
                    android.util.Log.e("TextDetector", String.format("bmW(%d)>DETECT_SCREEN_SHOT_MAXW(%d) || bmH(%d)>DETECT_SCREEN_SHOT_MAXH(%d)", new Object[]{Integer.valueOf(bmW), Integer.valueOf(1440), Integer.valueOf(bmH), Integer.valueOf(15210)}));
                    return 200;
                }
                break;
            // Same width cap with a lower height cap: 1080x2400 passes, 1080x2600 fails.
            case 196610:
                if (bmW > 1440 || bmH > 2560) {
                    android.util.Log.e("TextDetector", String.format("bmW(%d)>DETECT_SCREEN_SHOT_MAXW(%d) || bmH(%d)>DETECT_SCREEN_SHOT_MAXH(%d)", new Object[]{Integer.valueOf(bmW), Integer.valueOf(1440), Integer.valueOf(bmH), Integer.valueOf(2560)}));
                    return 200;
                }
                break;
            case 196611:
            case 196612:
                // These types accept any size and record it in the configuration, which detectText
                // later serializes into the Feature parameters; the base code is returned
                // unchanged.
                this.textConfiguration.setWidth(bmW);
                this.textConfiguration.setHeight(bmH);
                return code;
            default:
                return code;
        }
        // Reached only by the two capped types after they pass, so the base code is replaced by
        // 210 and detectText uses the in-memory bitmap.
        return 210;
    }

    @Override
    public int getEngineType() {
        // Tracks whatever detect type the current configuration holds.
        return this.textConfiguration.getDetectType();
    }

    /**
     * Returns null for a null object, for a missing common_text key or for a value getString
     * cannot read; otherwise Gson parses that string as JSON into a TextResult.
     */
    public TextResult parseResult(JSONObject result) {
        String textInfo;
        if (result == null) {
            android.util.Log.e("TextDetector", "JSONObject is null");
            return null;
        } else if (!result.has("common_text")) {
            android.util.Log.e("TextDetector", "convertResult no common text result ");
            return null;
        } else {
            Gson gson = getGson();
            try {
                textInfo = result.getString("common_text");
            } catch (JSONException exp) {
                android.util.Log.e("TextDetector", "get json string error: " + exp.getMessage());
                return null;
            }
            if (textInfo != null) {
                // The anonymous TypeToken subclass keeps the TextResult type available to Gson at
                // runtime.
                return (TextResult) gson.fromJson(textInfo, new TypeToken<TextResult>() {
                }.getType());
            }
            android.util.Log.i("TextDetector", "There is no text in the object(result)");
            return null;
        }
    }

    /**
     * Returns the service's JSON reply on success; otherwise it returns createErrorResult with a
     * code, such as 201 for a null frame, the checkInput or prepare2 code, 500 with no service, or
     * 101 when the call or the parsing fails.
     */
    public JSONObject detectText(Frame reportView, IVisionCallback cb) {
        JSONObject result = null;
        android.util.Log.i("TextDetector", "Text detect");
        checkWorkThread();
        if (reportView == null) {
            android.util.Log.e("TextDetector", "Input frame is null");
            return createErrorResult(201);
        }
        int checkResult = checkInput(reportView);
        Bitmap inputBM = null;
        // 211 means the bitmap is decoded from the frame's file and 210 that it is taken from
        // memory; any other code is returned as an error.
        if (checkResult == 211) {
            inputBM = reportView.decodeBitmapFromFile();
        } else if (checkResult == 210) {
            inputBM = reportView.getBitmap();
        } else {
            return createErrorResult(checkResult);
        }
        int bmW = inputBM.getWidth();
        int bmH = inputBM.getHeight();
        // prepare2 must report 0 before the service is used; each early exit passes the bitmap to
        // recycleBitmap first.
        int status = prepare2();
        if (status != 0) {
            android.util.Log.e("TextDetector", "Can't start engine, try restart app, status " + status);
            recycleBitmap(reportView, inputBM);
            return createErrorResult(status);
        } else if (this.service == null) {
            android.util.Log.e("TextDetector", "null == service");
            recycleBitmap(reportView, inputBM);
            return createErrorResult(500);
        } else {
            try {
                Gson gson = getGson();
                Feature feature = new Feature();
                feature.addDetectType(this.textConfiguration.getDetectType());
                Rect region = this.textConfiguration.getRegion();
                // Keep the region inside the bitmap
                if (region != null) {
                    if (region.right > bmW) {
                        region.right = bmW;
                    }
                    if (region.bottom > bmH) {
                        region.bottom = bmH;
                    }
                    this.textConfiguration.setRegion(region);
                }
                // Serialized after the clamp and after checkInput stored any width and height, so
                // the service receives both.
                feature.setParameters(gson.toJson(this.textConfiguration));
                AnnotateResult annotateResult = this.service.annotate(inputBM, feature, cb);
                if (annotateResult != null) {
                    recycleBitmap(reportView, inputBM);
                    result = new JSONObject(annotateResult.getResult());
                }
            } catch (RemoteException exp) {
                android.util.Log.e("TextDetector", "detect error: " + exp.getMessage());
            } catch (JSONException exp2) {
                android.util.Log.e("TextDetector", "convert json error: " + exp2.getMessage());
            }
            // Covers a null reply, a RemoteException and a JSONException alike.
            if (result == null) {
                recycleBitmap(reportView, inputBM);
                result = createErrorResult(101);
            }
            return result;
        }
    }

    /**
     * A null configuration is logged and ignored, and the previous one stays in use.
     */
    public void setTextConfiguration(TextConfiguration configuration) {
        if (configuration == null) {
            android.util.Log.e("TextDetector", "setTextConfiguration null == textConfiguration");
            return;
        }
        this.textConfiguration = configuration;
    }
}
