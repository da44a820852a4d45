/*
 * Walks the app's start chain under Robolectric, with a local BackendServer answering network
 * calls. Before each test, the LocalBroadcastManager instance (by reflection), the preferences
 * holder and the resource repository are cleared and the user store is re-initialised. After each
 * test the stored user is cleared. next chains activities by reading the intent the previous one
 * started and building the expected class from it. waitFor idles the main looper and sleeps until
 * asynchronous effects such as badges, dialogs and sign requests appear. logIn simulates a login
 * by storing a user with a ticket in UserStore.
 */
package com.didi.iron.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.common.util.IronPreferences;
import app.common.util.PrivacyHelper;
import app.iron.api.ResourceRepositoryHolder;
import app.login.store.UserStore;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;

import backend.BackendServer;

import com.didi.iron.R;
import com.didi.iron.page.home.HomeFragment;
import com.didi.iron.page.home.MainActivity;
import com.didi.iron.page.launch.LauncherActivity;
import com.didi.iron.page.launch.LocalLauncherActivity;
import com.didi.iron.page.launch.PrivacyDialog;
import com.didi.iron.page.launch.SplashActivity;
import com.didi.iron.page.mine.MineFragment;
import com.didi.iron.webview.WebFragment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start chain as a user goes through it: launchers, privacy consent, splash, main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    /**
     * Started once for the whole class; the tests reach it later through BackendServer.get().
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    @Before
    public void forgetProcessState() throws Exception {
        // process-wide singletons outlive Robolectric's per-test application (and its main looper)
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        // Nulling the static field makes the next getInstance build a manager on this test's
        // application.
        broadcasts.set(null, null);
        // Cleared so these holders keep no objects from the previous test's application.
        IronPreferences.getInstance().prefs = null;
        IronPreferences.appContext = null;
        ResourceRepositoryHolder.getInstance().repository = null;
        // Re-initialised on the fresh application so logIn and clear act on this test's storage.
        UserStore.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void logOut() {
        // Stops a login in one test from carrying into the next.
        UserStore.getInstance().clear();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of idling then a 20 ms sleep (about 10 s); the condition is asserted
        // once more at the end, so a timeout fails the test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A null intent means nothing was started and fails here.
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Builds the expected activity from the very intent that was started, so its extras reach
        // it.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static void logIn(String ticket) {
        BaseLoginSuccessResponse user = new BaseLoginSuccessResponse();
        // Only ticket and uid are filled in before the user is stored.
        user.ticket = ticket;
        user.uid = 7;
        UserStore.getInstance().setUserInfo(user);
    }

    @Test
    public void loggedOutLauncherGoesThroughSplashToTheHomeTab() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // With no user logged in, the launcher finishes during setup and hands off to the splash
        // screen.
        assertTrue(launcher.isFinishing());
        SplashActivity splash = next(launcher, SplashActivity.class);
        // The splash starts nothing at once; only after 1000 ms of looper time does it start
        // MainActivity.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        MainActivity main = next(splash, MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        // The first bottom-bar item is selected, and its fragment is the visible HomeFragment,
        // whose main_container holds a WebFragment loading the stored H5 address.
        assertTrue(main.binding.bottomBar.binding.firstItem.isSelected());
        Fragment home = main.binding.bottomBar.findFragment(main.getString(R.string.tab_home));
        assertTrue(home instanceof HomeFragment && home.isVisible());
        Fragment web = home.getChildFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(web instanceof WebFragment);
        assertEquals(IronPreferences.getInstance().getH5Address(), web.getArguments().getString("web_view_url"));
    }

    @Test
    public void mineTabShowsItsPageAndTheServersBadgeOnce() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View badge = main.findViewById(R.id.second_item).findViewById(R.id.badge);
        // The badge is expected to appear only once the server's answer arrives, so the test waits
        // for it rather than idling once.
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("NEW", ((android.widget.TextView) badge).getText().toString());

        // Selecting the second tab must hide the badge, show MineFragment and hide the home
        // fragment.
        main.findViewById(R.id.second_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, badge.getVisibility());
        assertTrue(main.binding.bottomBar.findFragment(main.getString(R.string.tab_mine)) instanceof MineFragment);
        assertFalse(main.binding.bottomBar.findFragment(main.getString(R.string.tab_home)).isVisible());

        // seen once: a new main screen does not show it again
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, again.findViewById(R.id.second_item).findViewById(R.id.badge).getVisibility());
    }

    @Test
    public void backOnceWarnsAndTwiceQuits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press only shows the ask_quit toast; a second press, with no looper time
        // passing in between, finishes the screen.
        main.onBackPressed();
        assertEquals(main.getString(R.string.ask_quit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void permissionTipsShowAndGoWithTheAnswer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tips = main.findViewById(R.id.layout_permission_tips);
        main.showPermissionTips();
        assertEquals(View.VISIBLE, tips.getVisibility());
        // Request code 15 with result 0, which is PackageManager.PERMISSION_GRANTED, must hide the
        // tips again.
        main.onRequestPermissionsResult(15, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, new int[]{0});
        assertEquals(View.GONE, tips.getVisibility());
    }

    @Test
    public void localLauncherAsksOnceAndAgreeingGoesOn() {
        LocalLauncherActivity first = Robolectric.buildActivity(LocalLauncherActivity.class).setup().get();
        // The privacy dialog appears during setup, and nothing is started until it is answered.
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(first).getNextStartedActivity());
        // Agreeing stores click state 1, adds version 50006062 to the agreed set and starts the
        // splash.
        dialog.buttonView.performClick();
        assertEquals(1, PrivacyHelper.getDialogClickState());
        assertTrue(PrivacyHelper.getAgreedVersions().contains("50006062"));
        next(first, SplashActivity.class);

        LocalLauncherActivity second = Robolectric.buildActivity(LocalLauncherActivity.class).setup().get();
        // The latest dialog is still the first one, so the second launch showed no new dialog and
        // went straight to the splash.
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
        assertTrue(second.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void localLauncherRefusalIsStoredAndStillGoesOn() {
        LocalLauncherActivity first = Robolectric.buildActivity(LocalLauncherActivity.class).setup().get();
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        // Refusing stores click state 0 and no agreed version, yet the chain still moves on to the
        // splash.
        dialog.negativeButton.performClick();
        assertEquals(0, PrivacyHelper.getDialogClickState());
        assertTrue(PrivacyHelper.getAgreedVersions().isEmpty());
        next(first, SplashActivity.class);
    }

    @Test
    public void loggedInLauncherShowsTheServersDocumentUntilItIsSigned() throws Exception {
        logIn("ticket-consent");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // With a ticket stored, the launcher shows the server's document in a PrivacyDialog that
        // arrives asynchronously, hence waitFor.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        assertEquals("隐私政策更新", dialog.titleView.getText().toString());
        // Sign requests are counted before agreeing, so the later checks compare against this
        // baseline rather than zero.
        int signs = BackendServer.get().received("/gulfstream/confucius/api/privacy/app/sign").size();
        dialog.buttonView.performClick();
        // Agreeing records version 1001 locally, starts the splash and must lead to exactly one
        // more sign request.
        assertTrue(PrivacyHelper.getAgreedVersions().contains("1001"));
        next(launcher, SplashActivity.class);
        waitFor(() -> BackendServer.get().received("/gulfstream/confucius/api/privacy/app/sign").size() == signs + 1);

        // signed: the next start goes straight on
        LauncherActivity again = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Once the document is signed, the launcher finishes without a new dialog; the finish can
        // come asynchronously, so the test waits for it.
        waitFor(again::isFinishing);
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
        assertEquals(SplashActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // a login on the main screen signs the document again
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen and this sender share the manager built for this test's application,
        // because @Before reset the static instance; the login broadcast must cause at least one
        // more sign request.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("ACTION_ACCOUNT_LOGIN"));
        waitFor(() -> BackendServer.get().received("/gulfstream/confucius/api/privacy/app/sign").size() >= signs + 2);
    }
}
