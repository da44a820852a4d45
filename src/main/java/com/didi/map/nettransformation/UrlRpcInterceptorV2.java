/*
 * Applies the same https-to-http rewrite to every request passing through this interceptor, but
 * under its own Apollo switch "net_transform_https2http_v2" and without recording URLs. The switch
 * is looked up on each call to toHttp.
 */
package com.didi.map.nettransformation;

import android.text.TextUtils;

import sdk.infra.rpc.chain.RequestInterceptor;
import sdk.infra.rpc.protocol.http.model.HttpRequest;
import sdk.infra.rpc.protocol.http.model.HttpResponse;
import app.sdk.apollo.ApolloConfigs;

import java.io.IOException;

public class UrlRpcInterceptorV2 implements RequestInterceptor<HttpRequest, HttpResponse> {

  public static final String HTTP = "http";
  public static final String HTTPS = "https";
  public static final String SWITCH_KEY_V2 = "net_transform_https2http_v2";

  public static String toHttp(String originUrl) {
    if (TextUtils.isEmpty(originUrl) || originUrl.length() < HTTPS.length() + "://".length()) {
      return originUrl;
    }

    if (!ApolloConfigs.getConfig(SWITCH_KEY_V2).isEnabled()) {
      return originUrl;
    }

    if (originUrl.startsWith(HTTPS + "://")) {
      return HTTP + originUrl.substring(HTTPS.length());
    }
    return originUrl;
  }

  @Override public HttpResponse intercept(Chain<HttpRequest, HttpResponse> chain) throws IOException {
    HttpRequest originRequest = chain.getRequest();
    String originUrl = originRequest.getUrl();

    // The request is rebuilt through newBuilder even when toHttp returns the URL unchanged.
    HttpRequest newRequest = originRequest
        .newBuilder()
        .setUrl(toHttp(originUrl))
        .build();

    return chain.proceed(newRequest);
  }
}
