// Stand-in for the maker's RPC SDK: the HTTP response of an RPC call.
package sdk.infra.rpc.protocol.http.model;

public final class HttpResponse {

    private final int code;
    private final String message;
    private final byte[] body;

    public HttpResponse(int code, String message, byte[] body) {
        this.code = code;
        this.message = message;
        this.body = body;
    }

    public int getStatus() {
        return code;
    }

    public String getReasonPhrase() {
        return message;
    }

    public byte[] getBody() {
        return body;
    }
}
