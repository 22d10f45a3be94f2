/* Stand-in for the Dropbox Core SDK v1 (com.dropbox.client2), not the real library: only the members this app calls. The v1 API is retired, so every server call fails. */
package com.dropbox.client2;

import com.dropbox.client2.exception.DropboxException;
import com.dropbox.client2.session.Session;

import java.io.InputStream;

public class DropboxAPI<SESS_T extends Session> {
    private final SESS_T session;

    public DropboxAPI(SESS_T session) {
        this.session = session;
    }

    public SESS_T getSession() {
        return session;
    }

    public Account accountInfo() throws DropboxException {
        throw new DropboxException("Dropbox API v1 is no longer available");
    }

    public UploadRequest putFileOverwriteRequest(String path, InputStream is, long length, ProgressListener listener) throws DropboxException {
        throw new DropboxException("Dropbox API v1 is no longer available");
    }

    public static class Account {
        public String country;
        public String displayName;
        public String email;
        public long uid;
    }

    public static class Entry {
        public String path;
        public long bytes;
    }

    public interface UploadRequest {
        void abort();

        Entry upload() throws DropboxException;
    }
}
