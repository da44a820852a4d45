// Stand-in for the maker's HTTP client SDK: an HTTP request (url, method, headers, body).
package lib.sdk.net.model.protocol.http;

import lib.sdk.net.model.body.RequestBody;

import java.util.ArrayList;
import java.util.List;

public final class HttpRequest {

    private final String url;
    private final String method;
    private final List<String[]> headers;
    private final RequestBody body;

    private HttpRequest(Builder b) {
        url = b.url;
        method = b.method;
        headers = new ArrayList<>(b.headers);
        body = b.body;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    /** Name and value pairs in the order they were added. */
    public List<String[]> getHeaders() {
        return headers;
    }

    public RequestBody getEntity() {
        return body;
    }

    public Builder newBuilder() {
        Builder b = new Builder();
        b.url = url;
        b.method = method;
        b.headers.addAll(headers);
        b.body = body;
        return b;
    }

    public static final class Builder {
        private String url;
        private String method = "GET";
        private final List<String[]> headers = new ArrayList<>();
        private RequestBody body;

        public Builder addHeader(String name, String value) {
            headers.add(new String[]{name, value});
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder get(String url) {
            this.url = url;
            method = "GET";
            body = null;
            return this;
        }

        public Builder post(String url, RequestBody body) {
            this.url = url;
            method = "POST";
            this.body = body;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
