/*
 * Checks DefaultUrlInterceptor's answers for a WebView in a bare Robolectric activity, after
 * HybridEngine is set up with GatewayInterceptor. One test covers openbrowse urls: an encoded web
 * uri starts a browsable VIEW intent, a tel uri is consumed without starting anything, and a plain
 * https page is not intercepted. The other shows that a gateway url passes through until
 * ServerModeManager is set to TEST, and is then loaded at the test gateway.
 */
package debug.kit.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import app.hybrid.HybridConfig;
import app.hybrid.HybridEngine;
import base.framework.support.intercept.DefaultUrlInterceptor;
import lib.biz.core.env.ServerModeManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The web container's default interceptor: the app's gateway interceptor, then the open-in-browser handler the SPI finds. */
@RunWith(RobolectricTestRunner.class)
public class OpenBrowseUrlHandlerTest {

    private Activity activity;
    private WebView webView;
    private final DefaultUrlInterceptor interceptor = new DefaultUrlInterceptor();

    @Before
    public void startTheContainer() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        HybridEngine.init(activity.getApplicationContext(), new HybridConfig.Builder()
                .setInterceptor(new GatewayInterceptor(activity.getApplicationContext())).build());
        webView = new WebView(activity);
    }

    @Test
    public void openbrowseUrlStartsTheBrowserOnlyForWebTargets() {
        // The uri parameter is percent-decoded before use, and its upper-case scheme is kept, as
        // the data string shows.
        assertTrue(interceptor.intercept(webView, "openbrowse://open?uri=HTTPS%3A%2F%2Fstatic.web.example%2Fterms"));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("HTTPS://static.web.example/terms", browser.getDataString());
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));

        // Returns true but queues no activity, so the url is consumed while a non-web target is
        // not opened.
        assertTrue(interceptor.intercept(webView, "openbrowse://open?uri=tel%3A10086"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(interceptor.intercept(webView, "https://static.web.example/page"));
    }

    @Test
    public void gatewayPagesLoadAtTheGatewayOfTheServerMode() {
        assertFalse(interceptor.intercept(webView, "https://gw.am.appserver.example/oil/list"));
        ServerModeManager.getInstance().setMode(ServerModeManager.TEST);
        assertTrue(interceptor.intercept(webView, "https://gw.am.appserver.example/oil/list"));
        // The path is kept; only the scheme and host are replaced with the test gateway's.
        assertEquals("http://gw-test.intra.appserver.example/oil/list", shadowOf(webView).getLastLoadedUrl());
    }
}
