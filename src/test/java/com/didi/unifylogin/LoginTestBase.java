/*
 * Shared setup for the login tests: before each one it starts BackendServer, takes the Robolectric
 * application, initialises LoginStateManager and empties UserStore. waitFor polls a condition
 * while running the main looper, and current returns the fragment in the login container.
 */
package com.didi.unifylogin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.iron.R;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.login.config.LoginParams;
import app.login.config.LoginStateManager;
import app.login.store.UserStore;
import backend.BackendServer;

/** What the login tests share: the passport stand-in, a signed-out app, waiting, the screen shown. */
abstract class LoginTestBase {
    Application app;
    BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        LoginStateManager.init(app, new LoginParams(0));
        UserStore.getInstance().clear();
    }

    void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about ten seconds. Sleeping lets background replies arrive,
        // and idling runs their main-thread callbacks.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks the condition once more after the loop, so a timeout fails with this message.
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    static Fragment current(FragmentActivity activity) {
        // Null while the container holds no fragment, so instanceof checks on the result are then
        // false.
        return activity.getSupportFragmentManager().findFragmentById(R.id.login_unify_fragment_container);
    }
}
