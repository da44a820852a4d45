/*
 * Runs bridge calls against the home tab's web page in the started app. setUp shows the splash
 * screen, lets a second pass, opens MainActivity and empties the queue of started activities, so
 * each test sees only its own. Calls go through HybridEngine.call followed by a main-looper drain,
 * and answers are polled by call id. Effects are checked as started intents, toasts, dialogs, view
 * visibility or WebView state. The backend starts once for the class, every test ends signed out,
 * and WebPageTest.HistoryWebView replaces the WebView shadow so back navigation can be given a
 * history.
 */
package com.didi.iron.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import app.framework.lib.common.bridge.ActivityResultBridge;
import app.hybrid.HybridEngine;
import app.login.store.UserStore;
import backend.BackendServer;

import com.didi.iron.R;
import com.didi.iron.page.home.MainActivity;
import com.didi.iron.page.launch.PrivacyDialog;
import com.didi.iron.page.launch.SplashActivity;
import com.didi.iron.page.other.PermissionListActivity;
import com.didi.iron.webview.module.FusionBridgeModule;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.xiaojukeji.xiaojuchefu.hybrid.HybridActivity;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Bridge jobs on the home tab's page of the running app, with the modules its splash screen registers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebPageTest.HistoryWebView.class)
public class WebBridgeJobsTest {

    private Application app;
    private MainActivity main;

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    @Before
    public void openHomePage() {
        app = RuntimeEnvironment.getApplication();
        UserStore.init(app);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // One second of looper time lets the splash screen's delayed work run before the home page
        // opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Empties the queue; without this, started() in a test could return an intent from the
        // start chain.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the start chain's own activities
        }
    }

    @After
    public void logOut() {
        UserStore.getInstance().clear();
    }

    /**
     * Polls up to 500 times, draining the looper and sleeping 20 ms each round (about ten
     * seconds), and fails with "no answer" if none came. The answer text is parsed as a JSON
     * object.
     */
    private static JSONObject await(String id) throws Exception {
        for (int i = 0; i < 500 && HybridEngine.getAnswer(id) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no answer", HybridEngine.getAnswer(id));
        return new JSONObject(HybridEngine.getAnswer(id));
    }

    /**
     * One drain after the call makes synchronous effects such as started activities and toasts
     * visible at once; the id is returned for await.
     */
    private static String call(String module, String method, String json) {
        String id = HybridEngine.call(module, method, json);
        shadowOf(Looper.getMainLooper()).idle();
        return id;
    }

    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Signs in with the given ticket and uid 7, which InfoModule later answers as the string "7".
     */
    private static void logIn(String ticket) {
        BaseLoginSuccessResponse user = new BaseLoginSuccessResponse();
        user.ticket = ticket;
        user.uid = 7;
        UserStore.getInstance().setUserInfo(user);
    }

    @Test
    public void openPageStartsTheBrowserOrRoutesIntoTheWebContainer() throws Exception {
        // With browser true the URL goes to an ACTION_VIEW intent. Without it the URL opens in
        // HybridActivity, and the call answers an empty JSON object.
        call("DidiBridgeAdapter", "openPage", "{\"url\":\"https://shop.example/a\",\"browser\":true}");
        Intent browser = started();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://shop.example/a", browser.getDataString());

        String id = call("DidiBridgeAdapter", "openPage", "{\"url\":\"https://static.web.example/help/index.html\"}");
        assertEquals(0, await(id).length());
        assertEquals(HybridActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void phoneCallDialsAndCallMonitorAnswersTheCall() throws Exception {
        // Both calls dial with ACTION_DIAL and a tel: URI; only CallMonitor answers, with success
        // true and duration and time 0.
        call("DidiBridgeAdapter", "phoneCall", "{\"phone\":\"4000000000\"}");
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        JSONObject answer = await(call("CallMonitor", "call", "{\"phone\":\"4000000001\"}"));
        assertEquals("tel:4000000001", started().getDataString());
        assertTrue(answer.getBoolean("success"));
        assertEquals(0, answer.getInt("duration"));
        assertEquals(0, answer.getInt("time"));
    }

    @Test
    public void showAuthorityOpensThePermissionList() {
        call("DidiBridgeAdapter", "showAuthority", "{}");
        assertEquals(PermissionListActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void launchNavGoesToTheNavModule() {
        // The call ends in the toast text asserted below rather than in a started activity.
        call("DidiBridgeAdapter", "launchNav", "{\"toName\":\"加油站\",\"toLat\":39.9,\"toLng\":116.4}");
        assertEquals("请安装导航软件。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showPrivacyAsksASignedInUserOnceAndAnswersTheChoice() throws Exception {
        // Signed out, showPrivacy answers without a dialog: isShow 0 and isAgree -1.
        JSONObject loggedOut = await(call("DidiBridgeAdapter", "showPrivacy", "{\"scene\":\"app\"}"));
        assertEquals(0, loggedOut.getInt("isShow"));
        assertEquals(-1, loggedOut.getInt("isAgree"));

        logIn("ticket-page-privacy");
        String id = call("DidiBridgeAdapter", "showPrivacy", "{\"scene\":\"app\"}");
        // Polls up to 500 times, 20 ms apart, for the PrivacyDialog to become the latest dialog
        // before clicking its button.
        for (int i = 0; i < 500 && !(ShadowDialog.getLatestDialog() instanceof PrivacyDialog); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        ((PrivacyDialog) ShadowDialog.getLatestDialog()).buttonView.performClick();
        JSONObject agreed = await(id);
        // After the button click, isShow, isAgree and status are all 1.
        assertEquals(1, agreed.getInt("isShow"));
        assertEquals(1, agreed.getInt("isAgree"));
        assertEquals(1, agreed.getInt("status"));
    }

    @Test
    public void getUserInfoAnswersTheSignedInUser() throws Exception {
        logIn("ticket-page-user");
        JSONObject info = await(call("DidiBridgeAdapter", "getUserInfo", "{}"));
        // DidiBridgeAdapter gives the ticket as both token and ticket; InfoModule gives the ticket
        // and the uid.
        assertEquals("ticket-page-user", info.getString("token"));
        assertEquals("ticket-page-user", info.getString("ticket"));

        JSONObject user = await(call("InfoModule", "getUserInfo", "{}"));
        assertEquals("ticket-page-user", user.getString("ticket"));
        assertEquals("7", user.getString("uid"));
    }

    @Test
    public void theSecondAdapterAnswersWhatTheFirstDoesNotExport() throws Exception {
        JSONObject area = await(call("DidiBridgeAdapter", "getSafeArea", "{}"));
        assertTrue(area.has("statusBarHeight"));
        assertEquals(0, area.getInt("bottomBarHeight"));
    }

    @Test
    public void callH5MethodRunsTheScriptInThePage() {
        FusionBridgeModule bridge = (FusionBridgeModule) HybridEngine.getCurrentPage()
                .getExportModuleInstance(FusionBridgeModule.class);
        // The method name and JSON argument are joined into one call expression, which the page
        // evaluates as onNativeResume({"from":"scan"}).
        bridge.callH5Method("onNativeResume", "{\"from\":\"scan\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onNativeResume({\"from\":\"scan\"})",
                shadowOf((WebView) HybridEngine.getCurrentPage()).getLastEvaluatedJavascript());
    }

    @Test
    public void nativeBarHidesAndShowsAroundThePage() {
        View bar = (View) HybridEngine.getCurrentPage().getTitleBar();
        // hideNativeBar sets the current page's title bar to GONE and showNativeBar sets it back
        // to VISIBLE.
        call("DidiBridgeAdapter", "hideNativeBar", "{}");
        assertEquals(View.GONE, bar.getVisibility());
        call("DidiBridgeAdapter", "showNativeBar", "{}");
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void closePageFinishesTheWebActivityWithThePagesResult() throws Exception {
        Intent intent = new Intent().putExtra(WebActivity.EXTRA_URL, "https://static.web.example/form.html");
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // resultCode -1 equals Activity.RESULT_OK; the other fields travel as JSON in the result
        // intent's data extra, so order 7 reads back.
        call("DidiBridgeAdapter", "closePage", "{\"resultCode\":-1,\"order\":7}");
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(7, new JSONObject(shadowOf(page).getResultIntent().getStringExtra("data")).getInt("order"));
    }

    @Test
    public void infoModuleLocationShowsTheTipWhileAskingAndAnswersADenial() throws Exception {
        View tips = main.findViewById(R.id.layout_permission_tips);
        assertEquals(View.GONE, tips.getVisibility());
        String id = call("InfoModule", "getLocationInfo", "{}");
        // After 600 ms the permission tip is visible while the location request is still pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, tips.getVisibility());

        // Request code 103 goes straight to the result bridge's fragment with a denied
        // coarse-location grant, which hides the tip and answers status 0.
        ActivityResultBridge.of(main).mFragment.onRequestPermissionsResult(103,
                new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(View.GONE, tips.getVisibility());
        assertEquals(0, await(id).getInt("status"));
    }

    @Test
    public void backOnTheTitleBarAndTheMainScreenGoesThroughThePageHistoryBeforeTheQuitToast() {
        WebView view = HybridEngine.getCurrentPage();
        WebPageTest.HistoryWebView web = Shadow.extract(view);
        // Three entries put the page at index 2. The title bar's back goes to 1, and the first
        // main-screen back goes to 0.
        web.pushEntryToHistory("https://static.web.example/home");
        web.pushEntryToHistory("https://static.web.example/list");
        web.pushEntryToHistory("https://static.web.example/detail");
        view.loadUrl("https://static.web.example/detail");

        ((WebTitleBar) HybridEngine.getCurrentPage().getTitleBar()).backView.performClick();
        assertEquals(1, view.copyBackForwardList().getCurrentIndex());
        view.loadUrl("https://static.web.example/list");
        main.onBackPressed();
        assertEquals(0, view.copyBackForwardList().getCurrentIndex());
        // There is no quit toast while the page can still go back; only a back at index 0 shows
        // ask_quit.
        assertNull(ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertEquals(main.getString(R.string.ask_quit), ShadowToast.getTextOfLatestToast());
    }
}
