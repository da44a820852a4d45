/*
 * Exposes a "fetch" action to hybrid web pages that sends an HTTP request through the app's client
 * and answers the page's callback. fetch reads path, method, headers, data and timeout from the
 * page's JSON and turns the nested org.json objects into plain maps and lists. thanosRequest then
 * merges the headers with the common app headers and adds cityId to the data. It builds either a
 * GET URL with a query string or a POST with a JSON body, and enqueues the call on a per-call
 * client. Both outcomes are packed into a fastjson object and delivered to the callback on the
 * main thread.
 */
package com.didi.iron.net;

import android.net.Uri;
import android.text.TextUtils;

import app.location2.LbsLocator;
import app.network.CommonHeaders;
import app.network.JsonResponseParser;
import app.network.JsonSerializer;
import com.xiaojukeji.xiaojuchefu.hybrid.module.AbstractHybridModule;
import lib.framework.hybrid.container.HybridContainer;
import sdk.app.hybrid.bridge.JsCallback;
import shared.core.hybrid.bridge.JsAction;
import lib.foundation.extension.thread.ThreadUtils;
import lib.sdk.net.model.MediaType;
import lib.sdk.net.model.body.RequestBody;
import lib.sdk.net.model.body.RequestBodyAdapter;
import lib.sdk.net.model.protocol.http.HttpRequest;
import lib.sdk.net.model.protocol.http.HttpResponse;
import lib.sdk.net.client.HttpCalls;
import lib.sdk.net.client.HttpClient;
import lib.sdk.net.client.HttpClientFactory;
import lib.platform.server.env.ServerUrls;
import lib.platform.server.env.ServiceConfig;

import com.alibaba.fastjson.JSONObject;
import com.didi.iron.foundation.BaseApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public class GatewayRequest extends AbstractHybridModule {

    public static final String EXPORT_NAME = "XJCFGatewayRequest";
    public static final String METHOD_POST = "post";
    public static final String METHOD_GET = "get";
    /**
     * Created once per module; each request derives its own client from it through newBuilder, so
     * per-call timeouts are set on that copy rather than here.
     */
    public final HttpClient<HttpRequest, HttpResponse> mClient;

    public GatewayRequest(HybridContainer jsContext) {
        super(jsContext);
        HttpClientFactory factory = new HttpClientFactory(BaseApplication.getInstance());
        mClient = factory.create("http");
    }

    private void addHeaders(Map<String, Object> headers, HttpRequest.Builder rpcRequest) {
        Map<String, Object> allHeaders = new HashMap<>();
        allHeaders.putAll(CommonHeaders.buildHeaders());
        // Caller headers are put after the common ones, so a caller key equal to a common key
        // wins; keys are compared case-sensitively, and entries with null values are never sent.
        allHeaders.putAll(headers);
        Set<Map.Entry<String, Object>> entrySet = allHeaders.entrySet();
        for (Map.Entry<String, Object> entry : entrySet) {
            if (entry.getValue() != null) {
                rpcRequest.addHeader(entry.getKey(), entry.getValue().toString());
            }
        }
    }


    private void addHttpBody(String host, String path, String method, Map<String, Object> data, HttpRequest.Builder rpcRequest) {
        if (TextUtils.isEmpty(method)) {
            // An empty or missing method is treated as GET; the comparisons below ignore case, so
            // "POST" and "post" behave alike.
            method = METHOD_GET;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("cityId", LbsLocator.getInstance().getCityId());
        // cityId is put first so that a cityId supplied by the page in data replaces the located
        // one.
        params.putAll(data);

        if (METHOD_GET.equalsIgnoreCase(method)) {
            String fulUrl = createBaseUrl(host, path);
            fulUrl = createGetRequestUrl(fulUrl, params);
            rpcRequest.get(fulUrl);
        } else if (METHOD_POST.equalsIgnoreCase(method)) {
            String fulUrl = createBaseUrl(host, path);
            rpcRequest.post(fulUrl, parsePostEntity(params));
        }
    }

    private String createBaseUrl(String baseUrl, String path) {
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = ServerUrls.getDefault();
        }
        if (baseUrl.endsWith("/")) {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        }

        if (!TextUtils.isEmpty(path) && !path.startsWith("/")) {
            path = "/" + path;
        }

        return baseUrl + path;
    }

    @SuppressWarnings("all")
    private String createGetRequestUrl(String url, Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        Set<String> keys = params.keySet();
        for (String key : keys) {
            Object value = params.get(key);

            if (value == null) {
                continue;
            }

            sb.append(Uri.encode(key)).append("=").append(Uri.encode(value.toString())).append("&");

        }

        String args = sb.toString();

        if (!TextUtils.isEmpty(args)) {
            // Drops the trailing '&' left by the loop; when every value is null, args is empty and
            // the URL is returned unchanged.
            args = args.substring(0, args.length() - 1);
            int index = url.lastIndexOf("?");
            url = url + (index == -1 ? "?" : "&") + args;
        }

        return url;
    }

    /**
     * The map is serialized again on each getContent call rather than once up front, and close
     * releases nothing because no stream is held here.
     */
    private RequestBody parsePostEntity(Map<String, Object> params) {
        JsonSerializer jsonSerializer = new JsonSerializer();
        return new RequestBodyAdapter() {
            @Override
            public InputStream getContent() throws IOException {
                return jsonSerializer.serialize(params);
            }

            @Override
            public MediaType getContentType() {
                return MediaType.parse("application/json");
            }

            @Override
            public void close() throws IOException {

            }
        };
    }

    private void thanosRequest(String baseUrl, String path, String method, Map<String, Object> headers, Map<String, Object> params,
                               long timeout, JsCallback callback) {

        HttpClient.Builder<HttpRequest, HttpResponse> builder = mClient.newBuilder();
        // A timeout of zero or less, which is also what fetch gets when the page omits it, keeps
        // the client's defaults; a positive value is applied to connect, read and write alike.
        if (timeout > 0) {
            builder.setConnectTimeout(timeout);
            builder.setReadTimeout(timeout);
            builder.setWriteTimeout(timeout);
        }

        final HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
        addHeaders(headers, requestBuilder);
        addHttpBody(baseUrl, path, method, params, requestBuilder);

        HttpRequest rpcRequest = requestBuilder.build();
        HttpClient<HttpRequest, HttpResponse> client = builder.build();
        // The call runs asynchronously, and both branches hop to the main thread before invoking
        // the JsCallback, so the page's callback never runs on the network thread.
        client.newCall(rpcRequest).enqueue(new HttpCalls.Callback<HttpRequest, HttpResponse>() {
            @Override
            public void onFailure(HttpRequest httpRequest, IOException e) {
                // Transport failures report code -1 with the exception message, which the page can
                // tell apart from a real HTTP status.
                final JSONObject o = new JSONObject();
                o.put("code", -1);
                o.put("success", false);
                o.put("message", e.getMessage());
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCallBack(o);
                    }
                });
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(HttpResponse httpResponse) {
                final JSONObject o = new JSONObject();
                try {
                    JsonResponseParser<JSONObject> parser = new JsonResponseParser<>();
                    o.put("code", httpResponse.code());
                    o.put("message", httpResponse.message());
                    // success mirrors the HTTP status check, so a 4xx or 5xx reply still arrives
                    // here with success false and its parsed body in data.
                    o.put("success", httpResponse.isSuccessful());
                    o.put("data", parser.parse(httpResponse.body().getContent()));
                } catch (IOException e) {
                    // If reading or parsing the body throws, the HTTP code and message are
                    // overwritten and no data key is set.
                    o.put("code", -1);
                    o.put("success", false);
                    o.put("message", e.getMessage());
                }

                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCallBack(o);
                    }
                });
            }
        });
    }

    /**
     * Converts an array recursively so nested arrays become Lists and nested objects become Maps.
     * Entries for which opt returns null are dropped, while JSON nulls come back from org.json as
     * JSONObject.NULL and are kept.
     */
    private List<Object> toList(JSONArray array) {
        List<Object> result = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Object o = array.opt(i);
            if (o != null) {
                if (o instanceof JSONArray) {
                    o = toList((JSONArray) o);
                } else if (o instanceof org.json.JSONObject) {
                    o = toMap((org.json.JSONObject) o);
                }
                result.add(o);
            }
        }
        return result;
    }

    private Map<String, Object> toMap(org.json.JSONObject object) {
        Map<String, Object> result = new HashMap<>();
        // optJSONObject yields null when the page omits "headers" or "data", so those cases become
        // empty maps instead of failing later in putAll.
        if (object == null) {
            return result;
        }

        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object o = object.opt(key);
            if (o == null) {
                continue;
            }
            if (o instanceof JSONArray) {
                o = toList((JSONArray) o);
            } else if (o instanceof org.json.JSONObject) {
                o = toMap((org.json.JSONObject) o);
            }
            result.put(key, o);
        }

        return result;
    }


    @JsAction("fetch")
    public void fetch(org.json.JSONObject jsonObject, JsCallback callback) {
        // The host always comes from ServiceConfig; the page can choose only the path. optString
        // returns "" for a missing path or method, so an absent method becomes GET.
        String host = ServiceConfig.getInstance().getHost();
        String path = jsonObject.optString("path");
        String method = jsonObject.optString("method");
        Map<String, Object> headers = toMap(jsonObject.optJSONObject("headers"));
        Map<String, Object> data = toMap(jsonObject.optJSONObject("data"));
        long timeout = jsonObject.optLong("timeout");
        thanosRequest(host, path, method, headers, data, timeout, callback);
    }
}
