/*
 * Drives WebActivity under Robolectric with a URL extra and reads back what its web view last
 * loaded. The first test checks the host whitelist that is switched on by a remote config toggle.
 * The second checks that an empty URL makes the activity finish with a cancelled result. Each
 * loadedBy call builds a fresh activity, so every assertion sees exactly one load. Toggle state
 * set through ApolloConfigs carries over to later calls within a test, so the whitelist assertions
 * depend on their order.
 */
package com.didi.iron.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.sdk.apollo.ApolloConfigs;
import app.webview2.WebViewWhiteListStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
/** The stand-alone web page: what it loads. */
public class WebContainerTest {

    /**
     * Yields null when the activity loaded nothing, which is how a blocked URL shows up in the
     * assertions.
     */
    private static String loadedBy(String url) {
        Intent intent = new Intent().putExtra(WebActivity.EXTRA_URL, url);
        // setup() runs the activity through create, start and resume, so any load started in its
        // lifecycle has happened before the shadow is read.
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        return shadowOf(activity.getWebView()).getLastLoadedUrl();
    }

    @Test
    public void webActivityLoadsOnlyWhitelistedHostsWhenTheToggleIsOn() {
        // With no toggle set, any host is loaded, including one that is off the list.
        assertEquals("https://evil.example/a", loadedBy("https://evil.example/a"));

        // With the toggle on and no params, the built-in list applies. m.site01.example is
        // accepted while xsite01.example is refused, so matching is not a plain string suffix
        // check.
        ApolloConfigs.putToggle(WebViewWhiteListStore.APOLLO_CONFIG_KEY, true, Collections.<String, Object>emptyMap());
        assertEquals("https://m.site01.example/a?x=1", loadedBy("https://m.site01.example/a?x=1"));
        assertNull(loadedBy("https://evil.example/a"));
        assertNull(loadedBy("https://xsite01.example/a"));

        // The list sits under experiment, then params, then whitelist, separated by semicolons. It
        // replaces the built-in list: site01.example is refused once it is set.
        Map<String, Object> params = new HashMap<>();
        params.put("whitelist", "shop.example;pay.example");
        ApolloConfigs.putToggle(WebViewWhiteListStore.APOLLO_CONFIG_KEY, true,
                Collections.<String, Object>singletonMap("experiment", Collections.singletonMap("params", params)));
        assertEquals("https://pay.example/b", loadedBy("https://pay.example/b"));
        assertNull(loadedBy("https://site01.example/a"));
    }

    @Test
    public void webActivityWithEmptyUrlIsCanceled() {
        Intent intent = new Intent().putExtra(WebActivity.EXTRA_URL, "");
        // Only create() is run, because the activity is expected to finish inside onCreate and
        // report RESULT_CANCELED.
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, intent).create();
        assertTrue(controller.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).getResultCode());
    }
}
