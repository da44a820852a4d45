// Stand-in for the maker's HTTP client SDK: makes a client with every interceptor the SPI (foundation.spi) finds.
package lib.sdk.net.client;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import foundation.spi.ServiceFactory;

public class HttpClientFactory {

    public HttpClientFactory(Context context) {
    }

    /** Only "http" is known. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <Req, Resp> HttpClient<Req, Resp> create(String protocol) {
        if (!"http".equals(protocol)) {
            throw new IllegalArgumentException("unknown protocol " + protocol);
        }
        List<Interceptor<Req, Resp>> interceptors = new ArrayList<>();
        for (Interceptor i : ServiceFactory.load(Interceptor.class)) {
            interceptors.add(i);
        }
        return new HttpClient<>(null, interceptors);
    }
}
