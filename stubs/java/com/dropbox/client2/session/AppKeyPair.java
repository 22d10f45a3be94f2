/* Stand-in for the Dropbox Core SDK v1 (com.dropbox.client2), not the real library: only the members this app calls. The v1 API is retired, so every server call fails. */
package com.dropbox.client2.session;

public final class AppKeyPair {
    public final String key;
    public final String secret;

    public AppKeyPair(String key, String secret) {
        this.key = key;
        this.secret = secret;
    }
}
