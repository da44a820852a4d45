/*
 * Drives the debug panel that the splash screen shows, and the server and H5 switch pages, under
 * Robolectric against a local BackendServer. panel() builds a fresh SplashActivity, clicks its
 * DoKit entry and returns the newest dialog's view tree. withText finds rows in that tree by
 * label. nextStarted pulls intents off the application's start queue, skipping the MainActivity
 * starts the splash makes itself. Each test checks which activity and URL a row starts, or that a
 * mode switch is stored and takes effect after the restart it triggers.
 */
package com.didi.iron.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.didi.iron.R;
import com.didi.iron.page.home.MainActivity;
import com.didi.iron.page.launch.LocalLauncherActivity;
import com.didi.iron.page.launch.SplashActivity;
import com.didi.iron.scan.ScanActivity;
import com.didi.iron.test.TestEntranceActivity;
import com.didi.iron.webview.WebActivity;
import com.didi.iron.webview.WebFragment;
import com.didi.thanos.weex.ThanosBridge;
import com.didi.thanos.weex.ThanosPageActivity;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.xiaojukeji.xiaojuchefu.hybrid.HybridActivity;
import com.xiaojukeji.xiaojuchefu.hybrid.module.HybridModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import app.common.util.IronPreferences;
import app.iron.api.ResourceRepositoryHolder;
import app.login.LoginController;
import app.login.store.UserStore;
import app.scan.ScanHelper;
import backend.BackendServer;
import lib.biz.core.env.ServerModeManager;

/** The debug kits as the splash screen's AppInitializer installs them, and the two switch pages. */
@RunWith(RobolectricTestRunner.class)
public class DebugKitsTest {

    /**
     * Started once before any test, so the request the server-switch test waits for is answered on
     * this machine.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    /**
     * Reassigned by every panel() call, so it always holds the splash whose panel was opened last.
     * The scan test delivers results to it.
     */
    private static SplashActivity splash;

    /** The panel as the entry the kit SDK puts on the splash screen opens it. */
    private static View panel() {
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The kit entry is found by its tag, and clicking it shows the panel as a dialog. The
        // latest dialog is therefore the panel just opened.
        splash.getWindow().getDecorView().findViewWithTag("DoKit").performClick();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The next activity the splash screen's row or page starts, past the splash's own start of the main screen. */
    private static Intent nextStarted() {
        Intent started;
        // Drains MainActivity starts until another intent appears. Returns null once the queue is
        // empty.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (started != null && MainActivity.class.getName().equals(started.getComponent().getClassName()));
        return started;
    }

    @Test
    public void panelListsTheKitsTheAppInstalls() {
        Application app = RuntimeEnvironment.getApplication();
        View panel = panel();
        // The six kits the app installs; the row count check below relies on this array's length.
        int[] kits = {R.string.dev_entrance, R.string.dev_entrance_h5, R.string.fusion_test, R.string.scan,
                R.string.delta_test, R.string.fusion_test_native};
        for (int name : kits) {
            assertNotNull(withText(panel, app.getString(name)));
        }
        // The row group must hold exactly these six children, so an extra or missing kit fails the
        // test.
        assertEquals(kits.length, ((ViewGroup) withText(panel, app.getString(R.string.fusion_test)).getParent()).getChildCount());
    }

    @Test
    public void fusionTestRowOpensWebActivityWithItsUrl() {
        withText(panel(), RuntimeEnvironment.getApplication().getString(R.string.fusion_test)).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://static.web.example/epower/open-bridge-test/pages/fusion/index.html",
                started.getStringExtra(WebActivity.EXTRA_URL));
    }

    @Test
    public void bridgeDemoRowOpensItsThanosPageAndNativeFusionRowTheTestEntrance() {
        withText(panel(), RuntimeEnvironment.getApplication().getString(R.string.delta_test)).performClick();
        Intent started = nextStarted();
        assertEquals(ThanosPageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://static.web.example/tech-bs-fe/demo-page/pages/bridge-demo/index.html?_thanos=1",
                started.getStringExtra(ThanosBridge.EXTRA_URL));

        withText(panel(), RuntimeEnvironment.getApplication().getString(R.string.fusion_test_native)).performClick();
        assertEquals(TestEntranceActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void scanRowToastsAScannedTextAndRoutesAScannedLink() {
        Application app = RuntimeEnvironment.getApplication();
        // Two passes, plain text then a link. Each pass opens a new panel, so the scan result goes
        // to that pass's splash.
        for (String text : new String[] {"STATION 42 PUMP 7", "https://static.web.example/help/index.html"}) {
            withText(panel(), app.getString(R.string.scan)).performClick();
            // Idles the main looper so work posted by the click runs and the scan activity is
            // actually started.
            shadowOf(Looper.getMainLooper()).idle();
            Intent scan = nextStarted();
            assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
            // Plays back the scanner's answer under the key the helper reads.
            Intent result = new Intent().putExtra(ScanHelper.KEY_RESULT_TEXT, text);
            shadowOf(splash).receiveResult(scan, Activity.RESULT_OK, result);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The link pass routes instead of showing a toast, so the latest toast still carries the
        // first pass's text.
        assertNotNull(withText(ShadowToast.getLatestToast().getView(), "STATION 42 PUMP 7"));
        Intent routed = nextStarted();
        assertEquals(HybridActivity.class.getName(), routed.getComponent().getClassName());
        assertEquals("https://static.web.example/help/index.html",
                ((HybridModel) routed.getSerializableExtra(HybridActivity.EXTRA_MODEL)).url);
    }

    @Test
    public void webDoorRoutesTheTypedUrlAndIgnoresAnEmptyOne() {
        View panel = panel();
        // With the URL field left empty, clicking the open button must start nothing.
        withText(panel, "打开").performClick();
        assertNull(nextStarted());

        panel = panel();
        // The URL field is the first child of the open button's parent row.
        EditText url = (EditText) ((ViewGroup) withText(panel, "打开").getParent()).getChildAt(0);
        url.setText("https://static.web.example/help/index.html");
        withText(panel, "打开").performClick();
        Intent routed = nextStarted();
        assertEquals(HybridActivity.class.getName(), routed.getComponent().getClassName());
        assertEquals("https://static.web.example/help/index.html",
                ((HybridModel) routed.getSerializableExtra(HybridActivity.EXTRA_MODEL)).url);
    }

    @Test
    public void switchingToTestStoresTheModeLogsOutAndTheNextRequestGoesToTheTestHost() throws Exception {
        // A stored login ticket makes the switch's logout observable through isLoggedIn below.
        BaseLoginSuccessResponse user = new BaseLoginSuccessResponse();
        user.ticket = "ticket-1";
        UserStore.getInstance().setUserInfo(user);
        ServerSwitchActivity activity = Robolectric.buildActivity(ServerSwitchActivity.class).setup().get();
        // The page starts by showing release mode as current.
        assertEquals(activity.getString(R.string.now_state, activity.getString(R.string.release_mode)),
                ((TextView) activity.findViewById(R.id.current_mode)).getText().toString());

        activity.findViewById(R.id.switch_test_button).performClick();
        // The mode is stored as soon as the button is clicked, before the confirmation dialog is
        // answered.
        assertEquals(ServerSwitchActivity.TEST_MODE, ServerModeManager.getInstance().getMode());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        withText(dialog, activity.getString(R.string.confirm)).performClick();
        // Idling lets the work posted by the confirm click run: logout and the start of the main
        // screen.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(LoginController.getInstance().isLoggedIn());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // the main screen's first request (as in a fresh process) goes to the test host, answered on this machine
        ResourceRepositoryHolder.getInstance().repository = null;
        Robolectric.buildActivity(MainActivity.class, next).setup();
        String answer = "NetClient: http://gw-test.intra.appserver.example/energy/hummer/api/resource/multiDisplay?";
        boolean answered = false;
        // The request completes off the main thread, so this polls up to 500 rounds of 20 ms
        // (about 10 s). Each round idles the main looper and scans the OilNet log for the test
        // host's resource URL answered with 200.
        for (int i = 0; i < 500 && !answered; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OilNet")) {
                // The |= keeps the flag set once a matching line is seen, which ends the outer
                // loop.
                answered |= item.msg.startsWith(answer) && item.msg.endsWith(" -> 200");
            }
        }
        assertTrue(answered);
    }

    @Test
    public void h5SwitchStoresTheAddressRestartsIntoTheLauncherAndHomeLoadsIt() {
        H5SwitchActivity activity = Robolectric.buildActivity(H5SwitchActivity.class).setup().get();
        // Saved so the finally block restores it and later tests run without the trap.
        SecurityManager before = System.getSecurityManager();
        // System.exit after the restart intent is trapped, so the test JVM lives on.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                // Throwing here makes the exit call inside the click fail with a SecurityException
                // carrying the status.
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        Throwable exit = null;
        try {
            activity.findViewById(R.id.switch_test_button).performClick();
        } catch (RuntimeException e) {
            exit = e;
        } finally {
            System.setSecurityManager(before);
        }
        // The SecurityException can reach the test wrapped in other exceptions, so the cause chain
        // is walked down to it.
        while (exit != null && !(exit instanceof SecurityException)) {
            exit = exit.getCause();
        }
        // The restart must end the process with status 0.
        assertEquals("exit 0", exit.getMessage());
        String address = "https://static-daily.am.appserver.example/iron-orange-home/view/index.html";
        assertEquals(address, IronPreferences.getInstance().getH5Address());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalLauncherActivity.class.getName(), restart.getComponent().getClassName());

        // the restarted app's home tab loads the stored address
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The home tab's fragment is found by its tab label. Its WebFragment sits in
        // main_container.
        Fragment home = main.binding.bottomBar.findFragment(main.getString(R.string.tab_home));
        WebFragment web = (WebFragment) home.getChildFragmentManager().findFragmentById(R.id.main_container);
        // The shadow WebView records the last URL loaded, which must be the stored H5 address.
        assertEquals(address, shadowOf(web.webView).getLastLoadedUrl());
    }

    private static View withText(View view, String text) {
        // contentEquals compares against the CharSequence directly, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Depth-first search in child order: it returns the first match, or null when no
        // descendant has the text.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
