/*
 * Connects the sharing framework to Dropbox through the Dropbox Android client library. onCreate
 * builds the API session from credentials kept in DropSharePreference, so it must run before any
 * other method, since they all use that store or mApi. authorize starts an OAuth2 flow whose
 * result is read in onActivityResult; that method saves the token and notifies the stored
 * authListener. share uploads an image or file, and getPlatformInfo reads account details; both
 * authorize first when no credentials are stored and then carry on from the auth listener.
 */
package com.umeng.socialize.handler;

import android.content.Context;
import android.content.Intent;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.android.AndroidAuthSession;
import com.dropbox.client2.exception.DropboxException;
import com.dropbox.client2.session.AccessTokenPair;
import com.dropbox.client2.session.AppKeyPair;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.UmengErrorCode;
import com.umeng.socialize.common.QueuedWork;
import com.umeng.socialize.media.DropSharePreference;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.UmengText;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class UMDropBoxHandler extends UMSSOHandler {
    /**
     * Built in onCreate around the session; used for account lookups and uploads.
     */
    private DropboxAPI<AndroidAuthSession> mApi;
    private String VERSION="6.9.4";
    /**
     * Holds the most recent upload request and is replaced on every upload.
     */
    private DropboxAPI.UploadRequest mRequest;
    /**
     * Persistent credential store; its isAuthze result decides whether share and getPlatformInfo
     * must authorize first.
     */
    DropSharePreference dropSharePreference ;

    PlatformConfig.APPIDPlatform config;

    /**
     * Set by authorize and read later by onActivityResult; only the latest caller's listener is
     * kept.
     */
    private UMAuthListener authListener;

    /**
     * Makes blocking account calls on the caller's thread; success is posted to the main thread
     * with action code 2, while a DropboxException is reported directly on the calling thread.
     */
    private void fetchUserInfo(final UMAuthListener listener) {
        final Map<String, String> uMap = new HashMap<String, String>();
        try {
            uMap.put("screen_name", mApi.accountInfo().displayName);
            uMap.put("name", mApi.accountInfo().displayName);
            uMap.put("country",  mApi.accountInfo().country);
            uMap.put("email",  mApi.accountInfo().email);
            uMap.put("access_secret",dropSharePreference.getmAccesssecret());
            // Both keys receive the stored secret value, which holds the OAuth2 token after a
            // successful OAuth2 login.
            uMap.put("accessToken",dropSharePreference.getmAccesssecret());

            QueuedWork.runInMain(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(SHARE_MEDIA.DROPBOX, 2, uMap);
                }
            });
        } catch (DropboxException e) {
            listener.onError(SHARE_MEDIA.DROPBOX, 2, new Throwable(UmengErrorCode.RequestForUserProfileFailed+e.getMessage()));

        }
    }

    @Override
    public void authorize(UMAuthListener listener) {
        // Stored before the flow starts, because the outcome only arrives later through
        // onActivityResult.
        this.authListener = listener;
        // Requires the weakly referenced activity to still be alive when this is called.
        mApi.getSession().startOAuth2Authentication(mWeakAct.get());
    }

    @Override
    public void deleteAuth(UMAuthListener listener) {
        // Clears the saved credentials, then reports completion on the main thread with action
        // code 1 and no data.
        dropSharePreference.delete();
        final UMAuthListener mListener = listener;
        QueuedWork.runInMain(new Runnable() {
            @Override
            public void run() {
                mListener.onComplete(SHARE_MEDIA.DROPBOX, 1, null);
            }
        });
    }

    @Override
    public void getPlatformInfo(final UMAuthListener listener) {
        // Without stored credentials or an API instance, authorization runs first and the fetch
        // follows in its completion callback.
        if (!dropSharePreference.isAuthze()|| mApi==null) {
            authorize(new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {
                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {
                    listener.onCancel(platform, action);
                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                    listener.onError(platform, action, t);
                }

                @Override
                public void onComplete(final SHARE_MEDIA platform, int action, Map<String, String> data) {
                    // Account lookups block on the network, so the fetch moves to a background
                    // thread. Credentials are checked again because onActivityResult saves them
                    // only when a token was returned.
                    QueuedWork.runInBack(new Runnable() {
                        @Override
                        public void run() {
                            if (dropSharePreference.isAuthze()) {
                                fetchUserInfo(listener);
                            } else {
                                listener.onError(SHARE_MEDIA.DROPBOX, 2, new Throwable(UmengErrorCode.RequestForUserProfileFailed.getMessage()));
                            }
                        }
                    },false);

                }
            });
        } else {
            fetchUserInfo(listener);
        }

    }

    @Override
    public String getVersion() {
        return VERSION;
    }

    @Override
    public boolean isAuthorize() {
        return dropSharePreference.isAuthze();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If mApi is null, nothing happens and no listener is notified.
        if (mApi != null) {

            AndroidAuthSession session = mApi.getSession();
            if (session.authenticationSuccessful()) {
                try {
                    // finishAuthentication may throw IllegalStateException, which is caught below
                    // and reported as an authorization error.
                    session.finishAuthentication();
                    String accesstoken =session.getOAuth2AccessToken();
                    if (accesstoken != null) {
                        // Storing the "oauth2:" marker as the key tells onCreate to restore this
                        // value as an OAuth2 token instead of a key and secret pair.
                        dropSharePreference.setmAccesskey("oauth2:").setmAccesssecret(accesstoken).commit();
                    }
                    Map<String, String> uMap = new HashMap<String, String>();
                    uMap.put("access_secret", accesstoken);
                    // Uses action code 0, the authorize action, and puts the token under
                    // access_secret.
                    authListener.onComplete(SHARE_MEDIA.DROPBOX, 0, uMap);
                } catch (IllegalStateException e) {
                    authListener.onError(SHARE_MEDIA.DROPBOX, 0, new Throwable(UmengErrorCode.AuthorizeFailed+e.getMessage()));

                }
            } else if (authListener != null) {
                // Reached when authentication did not succeed; it is reported only if some
                // authorize call set a listener.
                authListener.onError(SHARE_MEDIA.DROPBOX, 0, new Throwable(UmengErrorCode.AuthorizeFailed+""));
            }
        }


    }

    @Override
    public void onCreate(Context context, PlatformConfig.Platform platform) {
        super.onCreate(context, platform);
        // The platform config must be an APPIDPlatform, otherwise this cast throws
        // ClassCastException.
        this.config = (PlatformConfig.APPIDPlatform) platform;
        // Credentials are stored under the platform name in lower case.
        dropSharePreference = new DropSharePreference(context.getApplicationContext(),platform.getName().toString().toLowerCase());
        AppKeyPair appKeys = new AppKeyPair(config.appId, config.appkey);
        AndroidAuthSession dropsession = new AndroidAuthSession(appKeys);
        String accesskey = dropSharePreference.getmAccesskey();
        String accessToken = dropSharePreference.getmAccesssecret();

        // Restores a saved login. For example, a stored key of "oauth2:" restores the secret as an
        // OAuth2 token, and any other key is paired with the secret as an AccessTokenPair.
        if (dropSharePreference.isAuthze()) {
            if (accesskey.equals("oauth2:"))
                dropsession.setOAuth2AccessToken(accessToken);
            else {
                dropsession.setAccessTokenPair(new AccessTokenPair( accesskey, accessToken));
            }

        }
        // After onCreate, mApi is never null.
        mApi = new DropboxAPI<AndroidAuthSession>(dropsession);
    }

    @Override
    public boolean share(final ShareContent content, final UMShareListener listener) {
        if (dropSharePreference.isAuthze()) {
            // When content has both an image and a file, only the image is uploaded.
            if (content.mMedia != null && content.mMedia instanceof UMImage) {
                UMImage image = (UMImage) content.mMedia;
                FileInputStream inputStream = null;
                try {
                    inputStream = new FileInputStream(image.asFileImage());
                    // The remote path is the local absolute path, so a file at /sdcard/a.png goes
                    // to /sdcard/a.png in Dropbox and replaces any file already there. The
                    // progress callback does nothing, and its interval is 500.
                    mRequest = mApi.putFileOverwriteRequest(image.asFileImage().getAbsolutePath(),inputStream, image.asFileImage().length(),new com.dropbox.client2.ProgressListener() {

                                @Override
                                public void onProgress(long bytes, long total) {

                                }

                                @Override
                                public long progressInterval() {
                                    return 500;
                                }
                            });

                    if (mRequest != null) {
                        // Blocks until the upload finishes, on the caller's thread, and then
                        // reports success directly to the listener.
                        mRequest.upload();

                        listener.onResult(SHARE_MEDIA.DROPBOX);
                        return true;
                    }

                } catch (FileNotFoundException e) {
                    listener.onError(SHARE_MEDIA.DROPBOX, new Throwable(UmengErrorCode.ShareFailed+e.getMessage()));
                } catch (DropboxException e) {
                    listener.onError(SHARE_MEDIA.DROPBOX, new Throwable(UmengErrorCode.ShareFailed+e.getMessage()));

                } finally {
                    // Runs on every path, including the early return after a successful upload.
                    closeStream(inputStream);
                }
            } else if (content.file != null) {
               File file = content.file;
                FileInputStream inputStream = null;
                try {
                    inputStream = new FileInputStream(file);
                    // Same upload as the image branch, using the plain file's absolute path and
                    // length.
                    mRequest = mApi.putFileOverwriteRequest(file.getAbsolutePath(),
                            inputStream, file.length(),
                            new com.dropbox.client2.ProgressListener() {

                                @Override
                                public void onProgress(long bytes, long total) {

                                }

                                @Override
                                public long progressInterval() {
                                    return 500;
                                }
                            });

                    if (mRequest != null) {
                        mRequest.upload();

                        listener.onResult(SHARE_MEDIA.DROPBOX);
                        return true;
                    }

                } catch (FileNotFoundException e) {
                    listener.onError(SHARE_MEDIA.DROPBOX, new Throwable(UmengErrorCode.ShareFailed+e.getMessage()));
                } catch (DropboxException e) {
                    listener.onError(SHARE_MEDIA.DROPBOX, new Throwable(UmengErrorCode.ShareFailed+e.getMessage()));
                } finally {
                    closeStream(inputStream);
                }

            }else {
                // Reached when the content carries neither an image nor a file.
                listener.onError(SHARE_MEDIA.DROPBOX, new Throwable(UmengErrorCode.ShareDataTypeIllegal+ UmengText.supportStyle(true,"image")));

            }

        } else {
            final ShareContent finalShareContent4 = content;
            // Once authorization completes, share is called again with the same content and
            // listener, and this time the stored credentials are checked afresh.
            authorize(new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {
                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {
                    listener.onCancel(platform);
                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                    listener.onError(platform, t);
                }

                @Override
                public void onComplete(final SHARE_MEDIA platform, int action, Map<String, String> data) {
                    share(finalShareContent4, listener);
                }
            });
        }

        // Returns true on every path, including failures, so callers must rely on the listener to
        // learn the outcome.
        return true;
    }

    /**
     * Accepts null, and any failure while closing is ignored so that it cannot replace the share
     * result.
     */
    private void closeStream(FileInputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public int getRequestCode() {
        // Request code this handler identifies itself with.
        return 67209;
    }

    @Override
    public boolean isSupportAuth() {
        return true;
    }
}
