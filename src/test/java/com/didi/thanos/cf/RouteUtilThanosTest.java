/*
 * Starts the local BackendServer, routes a Thanos URL with RouteUtil.jump, builds
 * ThanosPageActivity from the intent started on the application, and waits until its Weex instance
 * has a bundle. The first test opens the page twice and checks through the server's request log
 * that the bundle was fetched once and both opens were logged as successful loads. The second
 * checks that a preInit=vue query yields a pre-initialised instance whose template begins with the
 * Vue framework header.
 */
package com.didi.thanos.cf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import backend.BackendServer;

import com.didi.thanos.weex.ThanosPageActivity;
import com.didi.thanos.weex.util.ThanosRecorder;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;
import com.taobao.weex.WXSDKInstance;
import com.xiaojuchefu.ui.titlebar.CommonTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A Thanos url opened from the running app reaches the Thanos page, whose bundle is downloaded once. */
@RunWith(RobolectricTestRunner.class)
public class RouteUtilThanosTest {
    private static final String PAGE =
            "https://static.web.example/tech-bs-fe/demo-page/pages/bridge-demo/index.html?_thanos=1";
    /**
     * The bundle path is the page path with index.js in place of index.html; the template is
     * checked to contain it.
     */
    private static final String BUNDLE_PATH = "/tech-bs-fe/demo-page/pages/bridge-demo/index.js";

    @Test
    public void thanosUrlOpensThePageWithItsBundleAndTheSecondOpenHitsTheCache() throws Exception {
        BackendServer server = BackendServer.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Counted before opening so that only loads logged by this test are compared afterwards.
        int loadsBefore = successfulLoads();

        ThanosPageActivity first = open(host);
        WXSDKInstance instance = awaitBundle(first);
        assertTrue(instance.getTemplate().contains(BUNDLE_PATH));
        assertEquals(PAGE, instance.getBundleUrl());
        assertTrue(first.getTitleWrapper().getTitleView() instanceof CommonTitleBar);

        ThanosPageActivity second = open(host);
        assertEquals(instance.getTemplate(), awaitBundle(second).getTemplate());
        // Two opens make one bundle request, so the second open is served without fetching again.
        assertEquals(1, server.received(BUNDLE_PATH).size());
        assertEquals(loadsBefore + 2, successfulLoads());
    }

    @Test
    public void pageAskingForPreInitGetsTheInstanceStartedBeforeItOpened() throws Exception {
        BackendServer.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        // Appended with & because PAGE already has a query.
        WXSDKInstance instance = awaitBundle(open(host, PAGE + "&preInit=vue"));

        assertTrue(instance.isPreInit());
        assertTrue(instance.getTemplate().startsWith("// { \"framework\": \"Vue\" }"));
        assertTrue(instance.getTemplate().contains(BUNDLE_PATH));
    }

    private static int successfulLoads() {
        int loads = 0;
        // Iterated under the list's lock so events appended from other threads cannot disturb the
        // loop.
        synchronized (Omega.EVENTS) {
            for (Event event : Omega.EVENTS) {
                // Only page-load events whose state attribute is "success" are counted.
                if ("driver_page_load_time_from_thanos".equals(event.getEventId())
                        && "success".equals(event.getAttrs().get(ThanosRecorder.OMEGA_KEY_STATE))) {
                    loads++;
                }
            }
        }
        return loads;
    }

    private ThanosPageActivity open(Activity host) {
        return open(host, PAGE);
    }

    private ThanosPageActivity open(Activity host, String page) {
        RouteUtil.jump(host, page);
        // Only the application's started activities are checked here, and the intent must target
        // ThanosPageActivity.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ThanosPageActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ThanosPageActivity.class, started).setup().get();
    }

    private WXSDKInstance awaitBundle(ThanosPageActivity page) throws InterruptedException {
        // Polls up to 200 times, 50 ms apart (about 10 s), idling the main looper each round so
        // posted results run. A non-null bundle URL marks the bundle as arrived.
        for (int i = 0; i < 200 && page.getInstance().getBundleUrl() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(page.getInstance().getBundleUrl());
        return page.getInstance();
    }
}
