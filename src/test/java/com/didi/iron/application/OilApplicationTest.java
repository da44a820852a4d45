/*
 * Starts the application Robolectric creates from the manifest. Checks that its onCreate
 * registered the instance with BaseApplication, ContextHolder and NetworkManager, pointed
 * NetClient at the ServiceConfig host, and installed OilLogProvider as the network log provider.
 */
package com.didi.iron.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.didi.iron.foundation.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.base.util.ContextHolder;
import app.net.NetworkManager;
import app.net.client.NetClient;
import lib.platform.server.env.ServiceConfig;
import app.oil.base.net.OilLogProvider;

/** The manifest's application starts through its real onCreate and runs its initializers. */
@RunWith(RobolectricTestRunner.class)
public class OilApplicationTest {

    @Test
    public void onCreateRunsTheInitializers() {
        // With no @Config application override, Robolectric instantiates the manifest's
        // application class and runs its onCreate before the test body.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof OilApplication);
        assertSame(app, BaseApplication.getInstance());
        assertSame(app, ContextHolder.getApplication());
        assertSame(app, NetworkManager.getContext());
        assertEquals(ServiceConfig.getInstance().getHost(), NetClient.getHost());
        assertTrue(NetworkManager.getInstance().getConfig().getLogProvider() instanceof OilLogProvider);
    }
}
