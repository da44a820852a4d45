// Stand-in for the foundation SDK's thread helper: runs work on the main thread.
package lib.foundation.extension.thread;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static void runOnMainThread(Runnable runnable) {
        MAIN.post(runnable);
    }
}
