/*
 * Supplies SSL settings through the SslSettings interface and follows the same toggle rule as
 * CertificateConfig. The trust manager and SSL socket factory are the encrypted ones when the
 * toggle is not allowed and the default ones otherwise. The toggle is read again on each call, so
 * a change takes effect on the next call.
 */
package app.net.ssl;

import app.sdk.apollo.ApolloConfigs;
import infra.net.http.SslSettings;

import security.CertificateProvider;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class SslSettingsProvider implements SslSettings {
    @Override
    public SocketFactory getSocketFactory() {
        // Plain sockets use the platform default factory whatever the toggle says.
        return SocketFactory.getDefault();
    }

    @Override
    public TrustManager getTrustManager() {
        if (!ApolloConfigs.getToggle(CertificateConfig.CERT_ENCRYPTION_TOGGLE).isAllowed()) {
            return CertificateProvider.getInstance().getEncryptedTrustManager();
        } else {
            return CertificateProvider.getInstance().getDefaultTrustManager();
        }
    }

    @Override
    public SSLSocketFactory getSslSocketFactory() {
        if (!ApolloConfigs.getToggle(CertificateConfig.CERT_ENCRYPTION_TOGGLE).isAllowed()) {
            return CertificateProvider.getInstance().getEncryptedSslSocketFactory();
        } else {
            return CertificateProvider.getInstance().getDefaultSslSocketFactory();
        }
    }

    @Override
    public HostnameVerifier getHostnameVerifier() {
        return null;
    }

}
