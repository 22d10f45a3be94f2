/* Stand-in for the Dropbox Core SDK v1 (com.dropbox.client2), not the real library: only the members this app calls. The v1 API is retired, so every server call fails. */
package com.dropbox.client2.android;

import android.content.Context;

import com.dropbox.client2.session.AccessTokenPair;
import com.dropbox.client2.session.AppKeyPair;
import com.dropbox.client2.session.Session;

/** Holds the app key and the access token; the OAuth screen is never shown, so nothing new links. */
public class AndroidAuthSession implements Session {
    private final AppKeyPair appKeyPair;
    private String oauth2AccessToken;
    private AccessTokenPair accessTokenPair;

    public AndroidAuthSession(AppKeyPair appKeyPair) {
        this.appKeyPair = appKeyPair;
    }

    @Override
    public AppKeyPair getAppKeyPair() {
        return appKeyPair;
    }

    public void startOAuth2Authentication(Context context) {
    }

    public boolean authenticationSuccessful() {
        return false;
    }

    public void finishAuthentication() throws IllegalStateException {
        throw new IllegalStateException("Dropbox authentication was not completed");
    }

    public String getOAuth2AccessToken() {
        return oauth2AccessToken;
    }

    public void setOAuth2AccessToken(String accessToken) {
        this.oauth2AccessToken = accessToken;
    }

    public void setAccessTokenPair(AccessTokenPair pair) {
        this.accessTokenPair = pair;
    }

    @Override
    public boolean isLinked() {
        return oauth2AccessToken != null || accessTokenPair != null;
    }

    @Override
    public void unlink() {
        oauth2AccessToken = null;
        accessTokenPair = null;
    }
}
