/*
 * RPC interceptor that may rewrite each request's https URL to http before passing it down the
 * chain, under the Apollo switch "net_transform_https2http". toHttp holds the rewrite rules and
 * intercept only rebuilds the request with its result. recordUrl is a separate helper that
 * remembers URLs without their query strings in a shared static set.
 */
package com.didi.map.nettransformation;

import android.text.TextUtils;

import sdk.infra.rpc.chain.RequestInterceptor;
import sdk.infra.rpc.protocol.http.model.HttpRequest;
import sdk.infra.rpc.protocol.http.model.HttpResponse;
import app.sdk.apollo.ApolloConfigs;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

@Deprecated
public class UrlRpcInterceptor implements RequestInterceptor<HttpRequest, HttpResponse> {

  public static final String HTTP = "http";
  public static final String HTTPS = "https";
  public static final String SWITCH_KEY = "net_transform_https2http";
  /**
   * Static and never cleared here; recordUrl reads and writes it under the class lock.
   */
  public static final Set<String> recordedUrls = new HashSet<>();

  /**
   * 记录去掉参数后的url，首次出现时返回该url，否则返回null
   */
  public synchronized static String recordUrl(String oldUrl) {
    if (!TextUtils.isEmpty(oldUrl)) {
      int index = oldUrl.indexOf("?");
      if (index > 0 && index <= oldUrl.length()) {
        oldUrl = oldUrl.substring(0, index);
      }

      if (!recordedUrls.contains(oldUrl)) {
        recordedUrls.add(oldUrl);
        return oldUrl;
      }
    }
    return null;
  }

  public static String toHttp(String originUrl) {
    if (TextUtils.isEmpty(originUrl) || originUrl.length() < HTTPS.length() + "://".length()) {
      return originUrl;
    }

    if (!ApolloConfigs.getConfig(SWITCH_KEY).isEnabled()) {
      return originUrl;
    }

    if (!originUrl.startsWith(HTTPS + "://")) {
      return originUrl;
    }
    return HTTP + originUrl.substring(HTTPS.length());
  }

  @Override public HttpResponse intercept(Chain<HttpRequest, HttpResponse> chain) throws IOException {
    HttpRequest originRequest = chain.getRequest();
    String originUrl = originRequest.getUrl();

    HttpRequest newRequest = originRequest
        .newBuilder()
        .setUrl(toHttp(originUrl))
        .build();

    return chain.proceed(newRequest);
  }
}
