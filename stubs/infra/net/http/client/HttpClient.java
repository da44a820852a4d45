// Stand-in for the maker's HTTP client SDK, under another package name: the same client as lib.sdk.net.client.HttpClient.
package infra.net.http.client;

public class HttpClient<Req, Resp> extends lib.sdk.net.client.HttpClient<Req, Resp> {

    private HttpClient() {
        super(null, null);
    }
}
