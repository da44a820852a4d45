/*
 * Hosts a WebFragment on a plain FragmentActivity with the hybrid engine and its bridge modules
 * registered. It then calls bridge methods by name through HybridEngine, as page script would, and
 * checks the answers, the title bar, the web view and the analytics event log. openPage
 * initialises the SDKs and registers the modules before the fragment is committed. call idles the
 * main looper after each bridge call so answers posted to the main thread are in place before they
 * are read. HistoryWebView adds back/forward stepping over the shadow's pushed history, so the
 * back-key path can be exercised.
 */
package com.didi.iron.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import app.base.util.ContextHolder;
import app.hybrid.HybridConfig;
import com.didi.iron.foundation.BaseApplication;
import app.hybrid.HybridEngine;
import app.web.core.WebSdk;

import com.didi.iron.R;
import com.didichuxing.omega.sdk.Omega;

import com.didi.iron.hybrid.NavModule;
import com.didi.iron.webview.module.FusionBridgeModule;
import com.didi.iron.webview.module.ImageSaveModule;
import com.didi.iron.webview.module.PhoneCallModule;
import com.didi.iron.webview.module.WebTitleModule;
import com.xiaojukeji.xiaojuchefu.hybrid.module.EventModule;

import org.json.JSONObject;
import shared.core.common.security.DexInitializer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

/** The home page's web container and its JS bridge, called as a page's script calls it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WebPageTest.HistoryWebView.class)
public class WebPageTest {

    /** The web engine's history steps, which Robolectric's web view leaves out. */
    @Implements(WebView.class)
    public static class HistoryWebView extends ShadowWebView {
        @Implementation
        protected boolean canGoBackOrForward(int steps) {
            WebBackForwardList list = copyBackForwardList();
            // Example: with two entries and the current index at 1, steps -1 gives target 0, which
            // is allowed. At index 0 the same step gives -1, which is refused.
            int target = list.getCurrentIndex() + steps;
            return target >= 0 && target < list.getSize();
        }
    }

    /**
     * The fragment under test, rebuilt by openPage before each test.
     */
    private WebFragment page;

    @Before
    public void openPage() {
        // The host activity is brought to resumed so the fragment can be attached and its views
        // created at once.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContextHolder.init(activity.getApplication());
        BaseApplication.instance = activity.getApplication();
        DexInitializer.init(activity);
        WebSdk.init(activity);
        HybridEngine.init(activity, new HybridConfig.Builder().build());
        // call() always addresses "DidiBridgeAdapter"; the other names are the ones page script
        // uses for its modules.
        HybridEngine.registerModule("DidiBridgeAdapter", FusionBridgeModule.class);
        HybridEngine.registerModule("AMEventBus", EventModule.class);
        HybridEngine.registerModule("WebTitleModule", WebTitleModule.class);
        HybridEngine.registerModule("PhoneCallModule", PhoneCallModule.class);
        HybridEngine.registerModule("ImageSaveModule", ImageSaveModule.class);
        HybridEngine.registerModule("NavModule", NavModule.class);
        page = new WebFragment();
        Bundle args = new Bundle();
        // Start URL; the retry test expects it to be reloaded when the history holds no real page.
        args.putString(WebFragment.KEY_URL, "https://site01.example/home");
        page.setArguments(args);
        // commitNow makes page.webView, the title bar and the error views exist as soon as this
        // method returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    }

    /**
     * HybridEngine.call returns an id under which the answer is stored; getAnswer reads it after
     * the idle. new JSONObject throws on text that is not a JSON object, so methods with other
     * answers are called directly instead.
     */
    private static JSONObject call(String method, String json) throws Exception {
        String id = HybridEngine.call("DidiBridgeAdapter", method, json);
        shadowOf(Looper.getMainLooper()).idle();
        return new JSONObject(HybridEngine.getAnswer(id));
    }

    @Test
    public void getSystemInfoAnswersTheDevice() throws Exception {
        JSONObject info = call("getSystemInfo", "{}");
        assertEquals(android.os.Build.VERSION.RELEASE, info.getString("os"));
        assertEquals(android.os.Build.DEVICE, info.getString("device_name"));
        // The answer carries both the dviceid and deviceid keys, and they must hold the same
        // value.
        assertEquals(info.getString("dviceid"), info.getString("deviceid"));
    }

    @Test
    public void h5CacheReadsBackWhatWasSet() throws Exception {
        call("setH5Cache", "{\"key\":\"cart\",\"value\":\"[1,2]\"}");
        assertEquals("[1,2]", call("getH5Cache", "{\"key\":\"cart\"}").getString("datas"));
        // A key that was never set answers "[]" rather than an error.
        assertEquals("[]", call("getH5Cache", "{\"key\":\"none\"}").getString("datas"));
    }

    @Test
    public void clipboardReadsBackWhatWasSet() throws Exception {
        // Called directly, so its answer is neither awaited nor parsed. The idle inside the
        // following call runs anything it queued.
        HybridEngine.call("DidiBridgeAdapter", "setClipboardData", "{\"data\":\"ORDER-42\"}");
        assertEquals("ORDER-42", call("getClipboardData", "{}").getString("content"));
    }

    @Test
    public void setTitleShowsInTheTitleBar() throws Exception {
        // setTitle answers an empty object. updateNaviTitle uses the navi_title key and writes to
        // the same title view.
        assertEquals(0, call("setTitle", "{\"title\":\"Fuel\"}").length());
        assertEquals("Fuel", page.titleBar.titleView.getText().toString());
        call("updateNaviTitle", "{\"navi_title\":\"Wash\"}");
        assertEquals("Wash", page.titleBar.titleView.getText().toString());
    }

    @Test
    public void fireEventReachesARegisteredListenerUntilItUnregisters() throws Exception {
        // The registration's call id is kept: the data that fireEvent delivers to the listener
        // becomes its answer.
        String listener = HybridEngine.call("DidiBridgeAdapter", "registerEventListener", "{\"event\":\"paid\"}");
        // count is the number of listeners reached: 1 while registered, 0 after unregistering. A
        // fireEvent without data is accepted.
        assertEquals(1, call("fireEvent", "{\"event\":\"paid\",\"data\":{\"order\":7}}").getInt("count"));
        assertEquals(7, new JSONObject(HybridEngine.getAnswer(listener)).getInt("order"));
        call("unregisterEventListener", "{\"event\":\"paid\"}");
        assertEquals(0, call("fireEvent", "{\"event\":\"paid\"}").getInt("count"));
    }

    @Test
    public void unknownMethodAnswersTheContainersError() throws Exception {
        JSONObject error = call("noSuchMethod", "{}");
        // An unknown method is answered with errno 404 instead of throwing.
        assertEquals(404, error.getInt("errno"));
    }

    @Test
    public void clearCacheAnswersCleared() throws Exception {
        assertEquals("0", call("clearCache", "{}").getString("clear_result"));
        assertTrue(shadowOf((WebView) page.webView).wasClearCacheCalled());
    }

    @Test
    public void backGoesThroughThePageHistoryThenTheScriptsListener() throws Exception {
        // Shadow.extract yields HistoryWebView because @Config registers it as WebView's shadow.
        HistoryWebView web = (HistoryWebView) org.robolectric.shadow.api.Shadow.extract(page.webView);
        web.pushEntryToHistory("https://site01.example/home");
        web.pushEntryToHistory("https://site01.example/detail");
        page.webView.loadUrl("https://site01.example/detail");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);

        // The first back steps the history from index 1 to 0 and reports the key as handled. The
        // second has nothing to step back to and returns false, leaving the key to the activity.
        assertTrue(page.onKeyUp(KeyEvent.KEYCODE_BACK, back));
        assertEquals(0, page.webView.copyBackForwardList().getCurrentIndex());
        assertFalse(page.onKeyUp(KeyEvent.KEYCODE_BACK, back));

        // Once the script listens for back presses, the key is handled even with no history, and
        // the listener's answer is the text "null".
        String listener = HybridEngine.call("DidiBridgeAdapter", "setBackPressListener", "{\"listen\":true}");
        assertTrue(page.onKeyUp(KeyEvent.KEYCODE_BACK, back));
        assertEquals("null", HybridEngine.getAnswer(listener));
    }

    @Test
    public void loadErrorShowsItsViewAndRetryLoadsTheLastRealPage() throws Exception {
        HistoryWebView web = (HistoryWebView) org.robolectric.shadow.api.Shadow.extract(page.webView);
        web.pushEntryToHistory("https://site01.example/home");
        web.pushEntryToHistory("https://site01.example/detail");
        WebViewClient client = web.getWebViewClient();
        // A file-not-found error shows the not-found text and sets no click listener on the error
        // view, so it offers no retry.
        client.onReceivedError(page.webView, WebViewClient.ERROR_FILE_NOT_FOUND, "gone", "https://site01.example/x");
        assertEquals(page.getString(R.string.webview_error_notfound), page.errorText.getText().toString());
        assertFalse(page.errorView.hasOnClickListeners());

        // A host-lookup error shows the view with the connect-fail text and logs the fail event
        // last.
        client.onReceivedError(page.webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", "https://site01.example/x");
        assertEquals(View.VISIBLE, page.errorView.getVisibility());
        assertEquals(page.getString(R.string.webview_error_connectfail), page.errorText.getText().toString());
        assertEquals("am_iron_fail_en", Omega.EVENTS.get(Omega.EVENTS.size() - 1).getEventId());
        // An about:blank entry on top of the history is not treated as a real page: the retry
        // click hides the error and reloads detail, the entry below it.
        web.pushEntryToHistory("about:blank");
        page.errorView.performClick();
        assertEquals(View.GONE, page.errorView.getVisibility());
        assertEquals("https://site01.example/detail", web.getLastLoadedUrl());
    }

    @Test
    public void aLoadThatFailedIsNotTrackedAsSuccessAndRetryWithoutARealPageReloadsTheStart() {
        HistoryWebView web = (HistoryWebView) org.robolectric.shadow.api.Shadow.extract(page.webView);
        WebViewClient client = web.getWebViewClient();
        client.onReceivedError(page.webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", "https://site01.example/home");
        // The about:blank finish after an error is not logged as success; the fail event stays the
        // latest one.
        client.onPageFinished(page.webView, "about:blank");
        assertEquals("am_iron_fail_en", Omega.EVENTS.get(Omega.EVENTS.size() - 1).getEventId());
        // With no real page in the history, the retry reloads the start URL from KEY_URL.
        page.errorView.performClick();
        assertEquals(View.GONE, page.errorView.getVisibility());
        assertEquals("https://site01.example/home", web.getLastLoadedUrl());
    }

    @Test
    public void finishedLoadHidesTheProgressOffersCloseWithHistoryAndIsTracked() {
        HistoryWebView web = (HistoryWebView) org.robolectric.shadow.api.Shadow.extract(page.webView);
        // The progress view is visible from creation until a page finishes.
        assertEquals(View.VISIBLE, page.progressView.getVisibility());
        web.pushEntryToHistory("https://site01.example/home");
        web.pushEntryToHistory("https://site01.example/detail");
        web.getWebViewClient().onPageStarted(page.webView, "https://site01.example/detail", null);
        // With two history entries, finishing hides the progress view and shows the close view,
        // since the page can go back.
        web.getWebViewClient().onPageFinished(page.webView, "https://site01.example/detail");
        assertEquals(View.GONE, page.progressView.getVisibility());
        assertEquals(View.VISIBLE, page.titleBar.closeView.getVisibility());
        // start then success are the last two events, in that order.
        assertEquals("am_iron_start_en", Omega.EVENTS.get(Omega.EVENTS.size() - 2).getEventId());
        assertEquals("am_iron_success_en", Omega.EVENTS.get(Omega.EVENTS.size() - 1).getEventId());
    }

    @Test
    public void fileInputOpensTheImageChooserAndHandsThePickToThePage() {
        java.util.List<Object> received = new java.util.ArrayList<>();
        ShadowWebView web = shadowOf((WebView) page.webView);
        assertTrue(web.getWebChromeClient().onShowFileChooser(page.webView, uris -> received.add(uris), null));
        ShadowActivity host = shadowOf(page.getActivity());
        Intent chooser = host.getNextStartedActivityForResult().intent;
        Intent getContent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, getContent.getAction());
        assertEquals("image/*", getContent.getType());

        // An OK result hands the picked URI to the callback as a one-element array once the main
        // looper runs.
        host.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.png")));
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new Uri[]{Uri.parse("file:///sdcard/a.png")}, (Uri[]) received.get(0));

        web.getWebChromeClient().onShowFileChooser(page.webView, uris -> received.add(uris), null);
        // A cancelled result with no data passes null to the second callback, which lands at index
        // 1.
        host.receiveResult(host.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(received.get(1));
    }
}
