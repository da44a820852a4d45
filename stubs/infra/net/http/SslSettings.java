// Stand-in for the maker's HTTP client SDK: the TLS settings a client takes.
package infra.net.http;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public interface SslSettings {
    SocketFactory getSocketFactory();

    TrustManager getTrustManager();

    SSLSocketFactory getSslSocketFactory();

    HostnameVerifier getHostnameVerifier();
}
