/*
 * Reads configuration strings from the app's Android string resources. Each key maps to a hashed
 * resource name, and the caller's default comes back whenever that name can't be built, no
 * matching resource exists, or reading the resource fails.
 */
package app.resources;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class ResourceLookup implements ConfigReader {
    private final Context context;
    private final String packageName;

    ResourceLookup(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    // Resource names are "agc_" followed by the encoded SHA-256 hash of the key.
    private static String buildResourceName(String key) {
        try {
            return "agc_" + HexUtils.encode(sha256(key.getBytes("UTF-8")));
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
            // An empty name on encoding or digest failure is the signal getString checks to fall
            // back to the default.
            return "";
        }
    }

    private static byte[] sha256(byte[] input) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("SHA-256").digest(input);
    }

    @Override
    public String getString(String key, String defValue) {
        String resourceName = buildResourceName(key);
        if (TextUtils.isEmpty(resourceName)) {
            return defValue;
        }
        int resId = this.context.getResources().getIdentifier(resourceName, "string", this.packageName);
        // getIdentifier gives 0 when packageName has no string resource by that name.
        if (resId == 0) {
            return defValue;
        }
        try {
            return this.context.getResources().getString(resId);
        } catch (Resources.NotFoundException e) {
            return defValue;
        }
    }
}
