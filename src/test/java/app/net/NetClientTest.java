/*
 * Tests NetClient's request building and callback delivery against a local BackendServer, using
 * routes registered in setUp and the host from NetClient.getHost. Listener calls are run by idling
 * the main looper, so each test starts its calls and then polls with await until the recorded
 * events appear. Recorders are made as anonymous subclasses so that their generic type argument
 * survives at runtime. That argument decides whether the body arrives parsed, as raw text or as
 * null.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.core.network.api.ApiState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.net.callback.ProgressListener;
import app.net.callback.ResultListener;
import app.net.client.NetClient;
import app.net.request.RequestCall;
import backend.BackendServer;

/** NetClient as OilApplication configures it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetClientTest {

    /**
     * Target type for the JSON body; its field names match the keys in /test/item's answer.
     */
    static class Item {
        String name;
        int count;
    }

    /** Records what the main thread hears. */
    static class Recorder<T> implements ResultListener<T> {
        /**
         * Holds, in call order, the entity (or the string "null"), the error code, or "cancel".
         */
        final List<Object> events = new ArrayList<>();

        @Override
        public void onSuccess(T entity) {
            events.add(entity == null ? "null" : entity);
        }

        @Override
        public void onError(String error, int code) {
            events.add(code);
        }

        @Override
        public void onCancel() {
            events.add("cancel");
        }
    }

    private BackendServer server;
    private String host;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        // /test/item answers a fixed JSON object and /test/broken answers a 503, so tests can tell
        // the parsing path from the error path.
        server.route("/test/item", req -> BackendServer.Response.json(200, "{\"name\":\"oil\",\"count\":3}"));
        server.route("/test/broken", req -> BackendServer.Response.json(503, "{}"));
        host = NetClient.getHost();
    }

    /**
     * Polls up to 1000 times with 10 ms sleeps, about ten seconds, idling the main looper each
     * round, then asserts the condition holds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void okBodyIsParsedToTheListenersType() throws Exception {
        // The empty braces make each recorder a subclass, keeping Item, String or Void as its type
        // argument.
        Recorder<Item> typed = new Recorder<Item>() { };
        Recorder<String> raw = new Recorder<String>() { };
        Recorder<Void> none = new Recorder<Void>() { };
        NetClient.get(host + "/test/item", typed).addQuery("q", "1").execute();
        NetClient.get(host + "/test/item", raw).execute();
        NetClient.get(host + "/test/item", none).execute();
        Recorder<String> relative = new Recorder<String>() { };
        // A path without a host is resolved against the client's host, so it yields the same body
        // as the full URL.
        NetClient.get("/test/item", relative).execute();
        await(() -> typed.events.size() + raw.events.size() + none.events.size() + relative.events.size() == 4);

        Item item = (Item) typed.events.get(0);
        assertEquals("oil", item.name);
        assertEquals(3, item.count);
        assertEquals("{\"name\":\"oil\",\"count\":3}", raw.events.get(0));
        // With Void, the listener gets null, which is recorded as the string "null".
        assertEquals("null", none.events.get(0));
        assertEquals(raw.events.get(0), relative.events.get(0));
        // the app's host was redirected to the stand-in, with the providers' params and headers
        BackendServer.Request sent = server.received("/test/item").stream()
                .filter(r -> r.query.containsKey("q")).findFirst().get();
        assertEquals("1", sent.query.get("q"));
        assertEquals("android", sent.query.get("os"));
        assertEquals("159", sent.header("bizLine"));
    }

    @Test
    public void errorsReachOnError() throws Exception {
        Recorder<String> status = new Recorder<String>() { };
        Recorder<String> timedOut = new Recorder<String>() { };
        NetClient.get(host + "/test/broken", status).execute();
        server.route("/test/stuck", req -> {
            Thread.sleep(2500);
            return BackendServer.Response.json(200, "\"late\"");
        });
        // A timeout of 1 ends the call before the route's 2.5 s sleep, so it fails with code -1,
        // while the 503 error reports the HTTP status as its code.
        NetClient.get(host + "/test/stuck", timedOut).setTimeout(1).execute();
        await(() -> status.events.size() + timedOut.events.size() == 2);
        assertEquals(503, status.events.get(0));
        assertEquals(-1, timedOut.events.get(0));
    }

    @Test
    public void noCallbackAfterTheFragmentViewIsGone() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        server.route("/test/slow", req -> {
            // The route holds its response until the latch is released, so the fragment is removed
            // while the call is still in flight.
            release.await(5, TimeUnit.SECONDS);
            return BackendServer.Response.json(200, "\"late\"");
        });
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        Fragment fragment = new Fragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Recorder<String> listener = new Recorder<String>() { };
        // execute(fragment) ties the call to the fragment; removing the fragment marks the call
        // canceled, as asserted below.
        RequestCall call = NetClient.get(host + "/test/slow", listener).execute(fragment);

        controller.get().getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        release.countDown();
        // The sleep and idle give a late answer time to arrive. The listener must still hear
        // nothing, not even onCancel.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(call.isCanceled());
        assertTrue(listener.events.isEmpty());
    }

    /** Listens to the bytes as well as the result. */
    static class ProgressRecorder extends Recorder<String> implements ProgressListener {
        final List<String> progress = new ArrayList<>();

        @Override
        public synchronized void onProgress(long bytes, long total, ApiState state) {
            // Each event is recorded as state:bytes/total, for example RESPONSE_END:20000/20000.
            progress.add(state + ":" + bytes + "/" + total);
        }
    }

    @Test
    public void progressCountsTheBytesSentAndReceived() throws Exception {
        byte[] answer = new byte[20000];
        java.util.Arrays.fill(answer, (byte) 'x');
        server.route("/test/upload", req -> new BackendServer.Response(200, "text/plain", answer));
        ProgressRecorder listener = new ProgressRecorder();
        // A string of 5000 'a' characters, sent as the single param of the POST body.
        String text = new String(new char[5000]).replace('\0', 'a');
        NetClient.post(host + "/test/upload", listener).addParam("text", text).execute();
        await(() -> listener.events.size() == 1);

        int sent = server.received("/test/upload").get(0).body.length;
        // The body is a JSON object holding the one param, so it is 5000 bytes plus 11 bytes of
        // {"text":""} wrapping, 5011 in all.
        assertEquals(("{\"text\":\"" + text + "\"}").getBytes(StandardCharsets.UTF_8).length, sent);
        // Request progress starts at zero with the full request length as its total, and the last
        // event ends the 20000-byte response.
        assertEquals("REQUEST_START:0/" + sent, listener.progress.get(0));
        assertTrue(listener.progress.contains("REQUEST_END:" + sent + "/" + sent));
        assertTrue(listener.progress.contains("RESPONSE_START:0/20000"));
        assertEquals("RESPONSE_END:20000/20000", listener.progress.get(listener.progress.size() - 1));
    }
}
