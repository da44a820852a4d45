/*
 * Holds one shared cached thread pool for download tasks: execute hands each command to it,
 * threads are created on demand and named "DownloadTask #1", "#2" and so on, and idle threads are
 * reused.
 */
package app.download;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadExecutor {

    public static final ExecutorService EXECUTOR =
            Executors.newCachedThreadPool(new ThreadFactory() {
                // The counter is atomic, so threads created at the same time still get distinct
                // numbers.
                public final AtomicInteger threadNumber = new AtomicInteger(1);

                @Override
                public Thread newThread(final Runnable r) {
                    return new Thread(r, "DownloadTask #" + threadNumber.getAndIncrement());
                }
            });

    public static void execute(Runnable command) {
        EXECUTOR.execute(command);
    }
}
