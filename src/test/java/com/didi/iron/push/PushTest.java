/*
 * Drives push token handling and outgoing messages from the app's own entry points against a local
 * BackendServer. Tokens come from Huawei's service, Xiaomi's receiver and OPPO registration
 * through PushCenter.init. Each is saved in PushPrefs and uploaded to /push/token. An Envelope3
 * sent with PushCenter.sendWithCallback is checked on /push/send. Uploads are counted only past
 * the count recorded in setUp, since the server's list may already hold earlier uploads.
 */
package com.didi.iron.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.push.core.MessageListener;
import app.push.core.PushCenter;
import app.state.PushPrefs;
import app.wire.messages.Envelope3;
import backend.BackendServer;
import com.didi.sdk.push.HuaweiPushService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.wire.Wire;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import okio.ByteString;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Push jobs from the app's own entry points through the push stand-in and its endpoints. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private BackendServer server;
    private Application app;
    private int tokensBefore;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        tokensBefore = server.received("/push/token").size();
        app = RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (HTTP runs on the push SDK's thread). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The tokens uploaded so far under a name ("" for an unnamed one). */
    private long uploads(String name, String token) {
        List<BackendServer.Request> all = server.received("/push/token");
        // Drops uploads before tokensBefore, parses each body as JSON and counts those whose name
        // (empty when absent) and token both match. A Huawei upload with no name field, for
        // example, matches uploads("", "hw-1").
        return all.subList(tokensBefore, all.size()).stream().map(r -> JsonParser.parseString(r.bodyText()).getAsJsonObject())
                .filter(t -> name.equals(t.has("name") ? t.get("name").getAsString() : "")
                        && token.equals(t.get("token").getAsString())).count();
    }

    /** Waits for the condition, then a little more so that a second upload would have arrived too. */
    private static void settle(BooleanSupplier condition) throws InterruptedException {
        // After the condition holds, 30 more rounds of 10 ms sleep and a looper drain (about 0.3
        // s) let a duplicate upload arrive before counts are asserted.
        await(condition);
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void newVendorTokensAreSavedAndUploadedOnceEach() throws Exception {
        // Huawei: the HMS service hands its new token to the app's service
        for (int i = 0; i < 2; i++) {
            Robolectric.buildService(HuaweiPushService.class,
                    new Intent(HuaweiPushService.ACTION).putExtra("token", "hw-1")).create().startCommand(0, i);
        }
        // Xiaomi: a successful register command reaches the manifest's receiver
        for (int i = 0; i < 2; i++) {
            app.sendBroadcast(new Intent(PushMessageReceiver.ACTION).setPackage(app.getPackageName())
                    .putExtra("key_command", new MiPushCommandMessage("register", Collections.singletonList("mi-1"), 0)));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // OPPO: started by the push center through the service registry, then registered with the app's key
        PushCenter.init(app);
        // init runs twice; the OPPO token must still be uploaded just once.
        PushCenter.init(app);
        // The OPPO key is not known in advance, so the condition reads it back from PushPrefs and
        // waits until it is both saved and uploaded.
        settle(() -> PushPrefs.getString(app, "oppo_key") != null && uploads("oppo_token", PushPrefs.getString(app, "oppo_key")) > 0
                && uploads("", "hw-1") > 0 && uploads("brand_id", "mi-1") > 0);

        assertEquals("hw-1", PushPrefs.getString(app, "hw_key"));
        assertEquals("mi-1", PushPrefs.getString(app, "xiaomi_key"));
        String oppo = PushPrefs.getString(app, "oppo_key");
        assertEquals(1, uploads("", "hw-1"));
        assertEquals(1, uploads("brand_id", "mi-1"));
        assertEquals(1, uploads("oppo_token", oppo));

        // A new Huawei token must replace hw_key and be uploaded once in its own right.
        Robolectric.buildService(HuaweiPushService.class,
                new Intent(HuaweiPushService.ACTION).putExtra("token", "hw-2")).create().startCommand(0, 3);
        settle(() -> uploads("", "hw-2") > 0);
        assertEquals("hw-2", PushPrefs.getString(app, "hw_key"));
        assertEquals(1, uploads("", "hw-2"));
    }

    @Test
    public void wireMessageSentThroughThePushCenterReachesTheServer() throws Exception {
        PushCenter.init(app);
        Envelope3 envelope = new Envelope3.Builder().code(7).payload(ByteString.encodeUtf8("hi")).host("h").build();
        AtomicReference<MessageListener.Packet> result = new AtomicReference<>();
        // Command id 12 links the request to its callback; the Packet the callback stores ends the
        // wait.
        PushCenter.sendWithCallback(12, envelope, result::set);
        await(() -> result.get() != null);

        assertEquals(12, result.get().cmdId);
        assertEquals(0, result.get().resultCode);
        List<BackendServer.Request> sent = server.received("/push/send");
        // Only the last /push/send body is read. Its payload is Base64 of the encoded envelope,
        // decoded with Wire and compared with equals, so code, payload and host must all survive.
        JsonObject last = JsonParser.parseString(sent.get(sent.size() - 1).bodyText()).getAsJsonObject();
        assertEquals(12, last.get("cmdId").getAsInt());
        assertEquals(envelope, new Wire().parseFrom(Base64.getDecoder().decode(last.get("payload").getAsString()), Envelope3.class));
    }
}
