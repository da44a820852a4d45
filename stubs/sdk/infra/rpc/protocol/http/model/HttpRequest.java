// Stand-in for the maker's RPC SDK: the HTTP request an RPC call makes.
package sdk.infra.rpc.protocol.http.model;

import java.util.ArrayList;
import java.util.List;

public final class HttpRequest {

    private final String url;
    private final String method;
    private final List<String[]> headers;
    private final byte[] body;
    private final String contentType;

    private HttpRequest(Builder b) {
        url = b.url;
        method = b.method;
        headers = new ArrayList<>(b.headers);
        body = b.body;
        contentType = b.contentType;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public List<String[]> getHeaders() {
        return headers;
    }

    public byte[] getBody() {
        return body;
    }

    public String getContentType() {
        return contentType;
    }

    public Builder newBuilder() {
        return new Builder().setUrl(url).setMethod(method).setBody(body, contentType).addHeaders(headers);
    }

    public static final class Builder {
        private String url;
        private String method = "GET";
        private final List<String[]> headers = new ArrayList<>();
        private byte[] body;
        private String contentType;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setMethod(String method) {
            this.method = method;
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.add(new String[]{name, value});
            return this;
        }

        Builder addHeaders(List<String[]> all) {
            headers.addAll(all);
            return this;
        }

        public Builder setBody(byte[] body, String contentType) {
            this.body = body;
            this.contentType = contentType;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
