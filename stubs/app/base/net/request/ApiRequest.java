// Stand-in for the maker's base request layer: a request class that builds its params and sends them through the app's NetClient.
package app.base.net.request;

import app.base.net.AbsoluteUrlApi;
import app.net.callback.ResultListener;
import app.net.client.NetClient;
import app.net.request.RequestBuilder;
import app.net.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A subclass names its path (relative to NetClient's host, or a full url with AbsoluteUrlApi) and
 * adds its params in buildParams; send() posts them as a JSON body and answers the listener.
 */
public abstract class ApiRequest<T> {

    private final ResultListener<T> listener;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    public ApiRequest(ResultListener<T> listener) {
        this.listener = listener;
    }

    public abstract void buildParams(Object... objects);

    public abstract String getUrl();

    public void addParam(String key, Object value) {
        params.put(key, value);
    }

    public ApiRequest<T> setHeaders(Map<String, String> headers) {
        this.headers.putAll(headers);
        return this;
    }

    /** @param objects handed to buildParams */
    public RequestCall send(Object... objects) {
        params.clear();
        buildParams(objects);
        String url = this instanceof AbsoluteUrlApi ? getUrl() : NetClient.getHost() + getUrl();
        RequestBuilder builder = newRequest(url, listener);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        for (Map.Entry<String, Object> param : params.entrySet()) {
            builder.addParam(param.getKey(), param.getValue());
        }
        return builder.execute();
    }

    RequestBuilder newRequest(String url, ResultListener<T> listener) {
        return NetClient.post(url, listener);
    }
}
