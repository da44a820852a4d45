/*
 * Rebuilds each outgoing HTTP request with a fixed bizLine header plus the shared common headers,
 * then passes it down the chain. Any exception raised while building or proceeding is rethrown as
 * an IOException.
 */
package com.didi.iron.net.interceptor;

import app.network.CommonHeaders;
import lib.sdk.net.model.protocol.http.HttpRequest;
import lib.sdk.net.model.protocol.http.HttpResponse;
import lib.sdk.net.client.Interceptor;
import foundation.spi.ImplementedBy;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

@ImplementedBy(Interceptor.class)
public class HeaderInterceptor implements Interceptor<HttpRequest, HttpResponse> {

    private static final String KEY_BIZ_LINE = "bizLine";
    private static final String VALUE_APP_ID = "159";

    @Override
    public HttpResponse intercept(Chain<HttpRequest, HttpResponse> chain) throws IOException {

        try {
            HttpRequest.Builder builder = chain.getRequest().newBuilder();
            builder.addHeader(KEY_BIZ_LINE, VALUE_APP_ID);

            Map<String, String> headers = CommonHeaders.buildHeaders();
            Set<String> keySets = headers.keySet();
            for (String key : keySets) {
                builder.addHeader(key, headers.get(key));
            }

            HttpRequest request = builder.build();
            return chain.proceed(request);
        } catch (Exception e) {
            // Every exception is wrapped, including an IOException from proceed, so callers see
            // only IOException with the real cause attached.
            throw new IOException(e);
        }
    }
}
