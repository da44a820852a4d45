package app.delegate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import base.sdk.framework.frame.AppFrameManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The application's own start: the so loader installs the packaged libraries, then the delegates run. */
@RunWith(RobolectricTestRunner.class)
public class AppStartDelegatesTest {

    @Test
    public void startRunsTheDelegatesAfterTheNativeLibrariesAreInPlace() {
        Application app = RuntimeEnvironment.getApplication();
        File libs = app.getDir("lib", Context.MODE_PRIVATE);

        for (String lib : NimbleApplicationDelegate.LIBS) {
            assertTrue(lib, new File(libs, System.mapLibraryName(lib)).exists());
        }
        assertSame(app, NimbleApplicationDelegate.getApplication());
        assertArrayEquals(new String[]{"nimble"}, AppFrameManager.getInstance().getCallback().getFrameData());
    }
}
