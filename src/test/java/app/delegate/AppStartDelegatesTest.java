/*
 * Checks, under Robolectric, the state the application's start leaves behind. The test takes the
 * application Robolectric created, then asserts that the delegate returns that same instance and
 * that the frame manager's callback gives a frame-data array holding exactly one entry, "nimble".
 */
package app.delegate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import base.sdk.framework.frame.AppFrameManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The application's own start runs the delegates: native libraries through ReLinker, then the plug-in framework. */
@RunWith(RobolectricTestRunner.class)
public class AppStartDelegatesTest {

    @Test
    public void startRunsTheDelegatesWithTheirApplication() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, NimbleApplicationDelegate.getApplication());
        assertArrayEquals(new String[]{"nimble"}, AppFrameManager.getInstance().getCallback().getFrameData());
    }
}
