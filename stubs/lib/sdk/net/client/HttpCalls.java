// Stand-in for the maker's HTTP client SDK: one call of a client, run now or in the background.
package lib.sdk.net.client;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HttpCalls<Req, Resp> {

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();

    private final HttpClient<Req, Resp> client;
    private final Req request;

    HttpCalls(HttpClient<Req, Resp> client, Req request) {
        this.client = client;
        this.request = request;
    }

    public Resp execute() throws IOException {
        return client.send(request);
    }

    /** Runs the call on a worker thread; the callback runs there too, and any failure reaches onFailure. */
    public void enqueue(Callback<Req, Resp> callback) {
        WORKERS.execute(() -> {
            Resp response;
            try {
                response = execute();
            } catch (IOException | RuntimeException e) {
                callback.onFailure(request, e instanceof IOException ? (IOException) e : new IOException(e));
                return;
            }
            callback.onSuccess(response);
        });
    }

    public interface Callback<Req, Resp> {
        void onFailure(Req request, IOException e);

        void onSuccess(Resp response);
    }
}
