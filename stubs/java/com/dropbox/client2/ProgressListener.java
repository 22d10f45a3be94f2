/* Stand-in for the Dropbox Core SDK v1 (com.dropbox.client2), not the real library: only the members this app calls. The v1 API is retired, so every server call fails. */
package com.dropbox.client2;

public abstract class ProgressListener {
    public abstract void onProgress(long bytes, long total);

    public long progressInterval() {
        return 500;
    }
}
