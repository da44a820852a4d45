// Stand-in for the maker's certificate security SDK: TLS socket factories and trust managers over the platform's trusted certificates.
package security;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The default pair is the platform's TLS context; the encrypted pair is a TLS 1.2 context over the
 * same trusted certificates (the maker's own certificate store is not part of this build).
 */
public final class CertificateProvider {

    private static final CertificateProvider INSTANCE = new CertificateProvider();

    private X509TrustManager trustManager;
    private SSLSocketFactory defaultFactory;
    private SSLSocketFactory encryptedFactory;

    public static CertificateProvider getInstance() {
        return INSTANCE;
    }

    public synchronized X509TrustManager getDefaultTrustManager() {
        if (trustManager == null) {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) manager;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return trustManager;
    }

    public X509TrustManager getEncryptedTrustManager() {
        return getDefaultTrustManager();
    }

    public synchronized SSLSocketFactory getDefaultSslSocketFactory() {
        if (defaultFactory == null) {
            defaultFactory = context("TLS").getSocketFactory();
        }
        return defaultFactory;
    }

    public synchronized SSLSocketFactory getEncryptedSslSocketFactory() {
        if (encryptedFactory == null) {
            encryptedFactory = context("TLSv1.2").getSocketFactory();
        }
        return encryptedFactory;
    }

    private SSLContext context(String protocol) {
        try {
            SSLContext context = SSLContext.getInstance(protocol);
            context.init(null, new TrustManager[]{getDefaultTrustManager()}, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
