/*
 * Publishes a native library on the local backend server and calls SoLoader.loadLibraryRemote
 * twice: first with a truncated copy, then with the full one. Each time it checks the callback
 * outcome, whether the library file is left in the app's lib directory, and the server's request
 * count. Finally it waits for the load states reported to the event log. Outcome records what the
 * LoadCallback received.
 */
package com.didi.tools.ultron.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.ultron.core.LoadCallback;
import backend.BackendServer;
import backend.UltronEndpoints;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A library named in the config asset, downloaded from the backend stand-in after the app started. */
@RunWith(RobolectricTestRunner.class)
public class SoLoaderTest {

    /**
     * Holds the last callback result; both fields stay at their defaults until a callback runs.
     */
    static final class Outcome implements LoadCallback {
        boolean success;
        Throwable error;

        @Override
        public void onSuccess() {
            success = true;
        }

        @Override
        public void onError(Throwable throwable) {
            error = throwable;
        }
    }

    @Test
    public void downloadIsCheckedByMd5ThenLoadedFromItsFile() throws Exception {
        BackendServer server = BackendServer.start();
        // The file is chosen by the JVM's os.arch, and the same path is used to read the bytes
        // from test resources and to publish them.
        String path = "/ultron/" + System.getProperty("os.arch") + "/libultron_demo.so";
        byte[] library = read(path);
        File file = new File(RuntimeEnvironment.getApplication().getDir("lib", Context.MODE_PRIVATE), "libultron_demo.so");

        // Half the bytes are published, so the download fails its check: the error is an
        // UnsatisfiedLinkError and no file is kept.
        UltronEndpoints.publish(server, path, Arrays.copyOf(library, library.length / 2));
        Outcome damaged = new Outcome();
        SoLoader.loadLibraryRemote("ultron_demo", damaged);
        assertFalse(damaged.success);
        assertTrue(damaged.error instanceof UnsatisfiedLinkError);
        assertFalse(file.exists());

        UltronEndpoints.publish(server, path, library);
        Outcome intact = new Outcome();
        SoLoader.loadLibraryRemote("ultron_demo", intact);
        // The error text serves as the failure message if this load did not succeed.
        assertTrue(String.valueOf(intact.error), intact.success);
        assertNull(intact.error);
        assertTrue(file.exists());
        // One request per attempt: the failed download is not reused.
        assertEquals(2, server.received(path).size());
        // the loader reports on coroutines of their own, in no fixed order
        List<String> states = reportedStates("ultron_demo", 4);
        Collections.sort(states);
        assertEquals(Arrays.asList("failure", "start", "start", "success"), states);
    }

    /**
     * Polls up to 200 times, 50 ms apart, until count matching events are seen. The list is
     * cleared each round because the whole event log is re-read.
     */
    private static List<String> reportedStates(String library, int count) throws InterruptedException {
        List<String> states = new ArrayList<>();
        for (int i = 0; i < 200 && states.size() < count; i++) {
            Thread.sleep(50);
            states.clear();
            synchronized (Omega.EVENTS) {
                for (Event event : Omega.EVENTS) {
                    // Only events for this library count, so loads of other libraries in the same
                    // run are ignored.
                    if ("tech_ultron_load".equals(event.getEventId()) && library.equals(event.getAttrs().get("library"))) {
                        states.add(String.valueOf(event.getAttrs().get("state")));
                    }
                }
            }
        }
        return states;
    }

    private byte[] read(String resource) throws Exception {
        try (InputStream in = getClass().getResourceAsStream(resource)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream; with a non-empty buffer it does not return
            // 0, so the loop ends only there.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
