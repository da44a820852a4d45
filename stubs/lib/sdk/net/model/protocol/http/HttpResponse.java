// Stand-in for the maker's HTTP client SDK: an HTTP response.
package lib.sdk.net.model.protocol.http;

import lib.sdk.net.model.body.ResponseBody;

public final class HttpResponse {

    private final int code;
    private final String message;
    private final ResponseBody body;

    public HttpResponse(int code, String message, ResponseBody body) {
        this.code = code;
        this.message = message;
        this.body = body;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public ResponseBody body() {
        return body;
    }
}
