// Stand-in for the push SDK's connection: opens the device's link at the local push endpoint with the
// app's parameters (held open, it hands on each message as it is published), follows the network, pauses
// and resumes fetching, and starts the vendor channels.
package app.sdk.push.client.connection;

import android.content.Context;

import app.net.client.BackendRedirect;
import app.sdk.push.core.log.LogManager;
import app.service.api.PushService;

import com.didi.sdk.messagecenter.pull.MessagePuller;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import foundation.spi.ServiceFactory;
import nimble.api.NimbleProvider;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PushManager {
    private static final String HOST = "https://push.iron.local";
    private static final PushManager INSTANCE = new PushManager();
    private static final OkHttpClient HTTP = new OkHttpClient.Builder().addInterceptor(BackendRedirect.INSTANCE).build();
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();
    /** How long the server holds the link's request when nothing comes (under OkHttp's read timeout). */
    private static final long LINK_WAIT_MS = 5000;

    public Context context;
    private NimbleProvider provider;
    private volatile boolean wanted;
    private volatile boolean open;
    private volatile boolean paused;
    private volatile boolean networkUp = true;
    private volatile int links;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the context and starts each vendor channel found through the service registry. */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        for (PushService service : ServiceFactory.load(PushService.class)) {
            service.initPushConfig(this.context);
        }
    }

    /** Finds the app's parameters provider. */
    public void prepare(Context context) {
        provider = NimbleProvider.Lookup.find();
    }

    public boolean isEnabled() {
        return provider != null && provider.isEnabled();
    }

    /** Opens the link now, or as soon as the network is back. */
    public void connect(Context context) {
        wanted = true;
        if (networkUp && !open) {
            open();
        }
    }

    public void pause() {
        paused = true;
    }

    /** Fetches what waited while paused. */
    public void resume() {
        paused = false;
        if (open) {
            MessagePuller.getInstance().pull();
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void onNetworkConnected(Context context) {
        networkUp = true;
        if (wanted && !open) {
            open();
        }
    }

    /** The link's held pull goes with the network. */
    public void onNetworkDisconnected(Context context) {
        networkUp = false;
        open = false;
        HTTP.dispatcher().cancelAll();
    }

    private void open() {
        if (!isEnabled()) {
            LogManager.getInstance().log("push disabled: link not opened");
            return;
        }
        open = true;
        JsonObject params = new JsonObject();
        params.addProperty("uid", provider.getUid());
        params.addProperty("phone", provider.getPhone());
        params.addProperty("token", provider.getToken());
        params.addProperty("appType", provider.getAppType());
        params.addProperty("deviceKey", provider.getDeviceKey());
        params.addProperty("model", provider.getModel());
        params.addProperty("version", provider.getVersion());
        params.addProperty("language", provider.getLanguage());
        post("/push/connect", params.toString());
        int link = ++links;
        Thread reader = new Thread(() -> {
            while (open && link == links) {
                try {
                    MessagePuller.getInstance().fetch(LINK_WAIT_MS);
                } catch (Exception e) {
                    LogManager.getInstance().log("push link lost: " + e);
                    open = false;
                }
            }
        }, "push-link");
        reader.setDaemon(true);
        reader.start();
    }

    /** Posts JSON to the push endpoint off the main thread. */
    public static void post(String path, String json) {
        IO.execute(() -> {
            try {
                call(new Request.Builder().url(HOST + path)
                        .post(RequestBody.create(MediaType.parse("application/json"), json)).build());
            } catch (IOException e) {
                LogManager.getInstance().log(path + " failed: " + e);
            }
        });
    }

    /** Runs a request on the push SDK's own thread. */
    public static void execute(Runnable work) {
        IO.execute(work);
    }

    public static String call(Request request) throws IOException {
        try (Response response = HTTP.newCall(request).execute()) {
            LogManager.getInstance().log(request.url().encodedPath() + " -> " + response.code());
            return response.body() != null ? response.body().string() : "";
        }
    }

    public static String url(String path) {
        return HOST + path;
    }
}
