// Stand-in for the base library's task scheduler: runs work on the main thread after a delay in seconds.
package app.task;

import android.os.Handler;
import android.os.Looper;

public final class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public void postDelayed(Runnable task, long delaySeconds) {
        main.postDelayed(task, delaySeconds * 1000);
    }
}
