/*
 * Exercises PushHelper after initPush against a local BackendServer under Robolectric. Topic
 * notices published over HTTP reach the app as local broadcasts, and Huawei pass-through text is
 * parsed only for a signed-in user. A Xiaomi notification click starts the splash screen and runs
 * its action later, and connectivity broadcasts close and reopen the push link. setUp starts the
 * server, initialises UserStore and then push, and tearDown releases PushCenter after each test.
 * Progress is read from the requests the server recorded and from log lines under the PushHelper
 * tag.
 */
package com.didi.iron.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.login.store.UserStore;
import app.nimble.proto.UserInfoMessage;
import app.push.core.PushCenter;
import backend.BackendServer;
import com.didi.iron.page.launch.SplashActivity;
import com.didi.sdk.push.HuaweiPushService;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

/** PushHelper's jobs after initPush (as AppInitializer calls it), fed through the push and vendor stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class PushHelperTest {

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        UserStore.init(app);
        PushHelper.initPush();
    }

    @After
    public void tearDown() {
        PushCenter.release(app);
    }

    /**
     * Polls at most 1000 times, sleeping 10 ms and draining the main looper between checks, so it
     * gives up after roughly ten seconds without failing and leaves the next assertion to catch a
     * timeout. Called with () -> false, it simply waits the full time so background work can
     * finish.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void topicNoticeReachesTheAppAsLocalBroadcast() throws Exception {
        List<String> got = new ArrayList<>();
        // Collects the data extra of every event.NEW_DMC_MESSAGE local broadcast; registered
        // before the splash screen starts.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent.getStringExtra("data"));
            }
        }, new IntentFilter("event.NEW_DMC_MESSAGE"));
        // the app's start opens the push link; a notice published afterwards comes over it
        Robolectric.buildActivity(SplashActivity.class).setup();
        // A recorded /push/pull request shows the link is up before the notice is published.
        await(() -> !server.received("/push/pull").isEmpty());
        publish(new UserInfoMessage(42L, "Title", "Content", "iron://link", "7", "notice", 2));
        await(() -> !got.isEmpty());

        // The data extra is JSON whose fields match the UserInfoMessage arguments in order: id 42,
        // title, content, link, typeId "7", typeName "notice", imgType 2.
        JSONObject notice = new JSONObject(got.get(0));
        assertEquals(42L, notice.getLong("id"));
        assertEquals("Title", notice.getString("title"));
        assertEquals("Content", notice.getString("content"));
        assertEquals("iron://link", notice.getString("link"));
        assertEquals("7", notice.getString("typeId"));
        assertEquals("notice", notice.getString("typeName"));
        assertEquals(2, notice.getInt("imgType"));
    }

    /** The pulls the push link holds at the server. */
    private int heldPulls() {
        // Counts pulls whose wait query value is not "0"; a pull with no wait parameter also
        // counts, because "0".equals(null) is false.
        return (int) server.received("/push/pull").stream().filter(r -> !"0".equals(r.query.get("wait"))).count();
    }

    /** The app's servers publish a topic 3329 notice at the push server. */
    private void publish(UserInfoMessage notice) throws Exception {
        // The body carries topic 3329 and the Base64 of the notice's toByteArray bytes. execute()
        // is synchronous, so the server has the notice when publish returns, and the response is
        // closed unread.
        JsonObject message = new JsonObject();
        message.addProperty("topic", 3329);
        message.addProperty("payload", Base64.getEncoder().encodeToString(notice.toByteArray()));
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/push/publish")
                .post(RequestBody.create(MediaType.parse("application/json"), message.toString())).build()).execute().close();
    }

    @Test
    public void passThroughIsParsedOnlyForSignedInUser() throws Exception {
        // The data extra is not JSON, so any parse of it is expected to end in
        // JsonSyntaxException; with nobody signed in, this first start must not throw.
        Intent notAMessage = new Intent(HuaweiPushService.ACTION).putExtra("data", "not a message");
        Robolectric.buildService(HuaweiPushService.class, notAMessage).create().startCommand(0, 1);
        await(() -> false);

        BaseLoginSuccessResponse signedIn = new BaseLoginSuccessResponse();
        // Only the ticket is set on the response handed to UserStore.
        signedIn.ticket = "ticket";
        UserStore.getInstance().setUserInfo(signedIn);
        try {
            Robolectric.buildService(HuaweiPushService.class, notAMessage).create().startCommand(0, 2);
            await(() -> false);
            // Reached only if neither startCommand nor the looper drains threw. The expected
            // exception skips it, and finally clears the user either way.
            fail("a signed-in user's pass-through message is parsed");
        } catch (JsonSyntaxException expected) {
        } finally {
            UserStore.getInstance().clear();
        }
    }

    @Test
    public void notificationClickWithMainActivityGoneStartsSplashThenRunsTheAction() throws Exception {
        // The broadcast carries a clicked MiPushMessage whose JSON holds a title and a link URL;
        // the first activity started must be the splash screen.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION).setPackage(app.getPackageName())
                .putExtra("key_message", new MiPushMessage("{\"title\":\"t\",\"linkContent\":{\"url\":\"iron://x\"}}"))
                .putExtra("message_type", "clicked"));
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // the action waits out the splash screen's second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // At 1.5 s no portal: line has been logged yet; after three more seconds there is exactly
        // one.
        assertEquals(0, portalLogs());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, portalLogs());
    }

    private static long portalLogs() {
        // Counts PushHelper log lines beginning with portal:, the trace the click's action leaves.
        return ShadowLog.getLogsForTag("PushHelper").stream().filter(l -> l.msg.startsWith("portal:")).count();
    }

    @Test
    public void networkLossClosesThePushLinkAndItsReturnReopensItOnce() throws Exception {
        // Baseline taken first, because setUp's initPush may already hold pulls at the server.
        int held = heldPulls();
        PushHelper.startPush();
        await(() -> heldPulls() > held);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network plus a CONNECTIVITY_ACTION broadcast is how the loss of network is
        // signalled.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // Connect count taken after the loss, so the final check counts reconnects only.
        int before = server.received("/push/connect").size();
        // published while the device is off the network: it comes when the link is back
        publish(new UserInfoMessage(1L, "T", "C", "iron://l", "7", "notice", 2));
        await(() -> false);
        // No PushHelper log at all means the notice published while offline was not delivered over
        // a closed link.
        assertEquals(0, ShadowLog.getLogsForTag("PushHelper").size());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Two broadcasts for one return of the network, yet the connect count must rise by exactly
        // one, so a repeated broadcast must not open a second link.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> !ShadowLog.getLogsForTag("PushHelper").isEmpty());
        // The first logged line starts with onReceive: the notice held during the outage arrives
        // once the link is back.
        assertEquals("onReceive", ShadowLog.getLogsForTag("PushHelper").get(0).msg.split(" ")[0]);
        await(() -> false);
        assertEquals(before + 1, server.received("/push/connect").size());
    }
}
