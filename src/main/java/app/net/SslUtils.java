/*
 * Builds TLS socket factories that check server certificates against the platform's default
 * trusted certificates. createTrustManager picks the first X509TrustManager from the default
 * TrustManagerFactory once and caches it; createSslSocketFactory wraps a new TLS SSLContext around
 * it on each call.
 */
package app.net;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS for the API client: the platform's trusted certificates, checked as usual.
 */
public final class SslUtils {
    /**
     * Cached after the first call; read and written only under the class lock in
     * createTrustManager.
     */
    private static X509TrustManager trustManager;

    private SslUtils() {
    }

    public static synchronized X509TrustManager createTrustManager() {
        if (trustManager == null) {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory load the platform's default trusted
                // certificates.
                factory.init((KeyStore) null);
                for (TrustManager tm : factory.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) tm;
                        break;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException("No system trust manager", e);
            }
            // Throws instead of returning null, so a socket factory is never built without a trust
            // manager.
            if (trustManager == null) {
                throw new IllegalStateException("No X509 trust manager");
            }
        }
        return trustManager;
    }

    public static SSLSocketFactory createSslSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; a null SecureRandom selects
            // the default source.
            context.init(null, new TrustManager[]{createTrustManager()}, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("No TLS context", e);
        }
    }
}
