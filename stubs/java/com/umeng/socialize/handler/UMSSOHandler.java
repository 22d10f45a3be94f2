/* Stand-in for the Umeng share SDK, not the real library: only the members this app calls. */
package com.umeng.socialize.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareListener;

import java.lang.ref.WeakReference;

/** Base of a platform handler: sign-in, profile and share for one platform. */
public abstract class UMSSOHandler {
    protected Context mContext;
    protected WeakReference<Activity> mWeakAct;

    public void onCreate(Context context, PlatformConfig.Platform platform) {
        this.mContext = context.getApplicationContext();
        if (context instanceof Activity) {
            this.mWeakAct = new WeakReference<>((Activity) context);
        } else {
            this.mWeakAct = new WeakReference<>(null);
        }
    }

    public void authorize(UMAuthListener listener) {
    }

    public void deleteAuth(UMAuthListener listener) {
    }

    public void getPlatformInfo(UMAuthListener listener) {
    }

    public abstract boolean share(ShareContent content, UMShareListener listener);

    public String getVersion() {
        return "";
    }

    public boolean isAuthorize() {
        return false;
    }

    public boolean isSupportAuth() {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public int getRequestCode() {
        return 0;
    }
}
