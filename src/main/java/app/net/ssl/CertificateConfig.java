/*
 * Chooses the SSL socket factory and trust manager for an HTTP client builder from a remote
 * toggle. It uses CertificateProvider's encrypted pair when the toggle is not allowed and the
 * default pair otherwise.
 */
package app.net.ssl;

import app.sdk.apollo.ApolloConfigs;
import infra.net.http.client.HttpClient;

import security.CertificateProvider;

public class CertificateConfig {

    public static final String CERT_ENCRYPTION_TOGGLE = "disable_certificate_encryption_toggle";

    public static HttpClient.Builder applySslConfig(HttpClient.Builder builder) {
        // Set up the encryption of the network certificate
        CertificateProvider sslProvider = CertificateProvider.getInstance();

        if (!ApolloConfigs.getToggle(CERT_ENCRYPTION_TOGGLE).isAllowed()) {
            builder.setSslConfig(sslProvider.getEncryptedSslSocketFactory(), sslProvider.getEncryptedTrustManager());
        } else {
            builder.setSslConfig(sslProvider.getDefaultSslSocketFactory(), sslProvider.getDefaultTrustManager());
        }

        // The same builder that came in is returned, so calls can be chained.
        return builder;
    }

}
