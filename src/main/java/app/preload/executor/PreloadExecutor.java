/*
 * Runs preload tasks one after another on one daemon thread named "preload"; if a task throws,
 * that thread ends and the executor starts a new one for the next task.
 */
package app.preload.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread for preload work, in submission order.
 */
public final class PreloadExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "preload");
        thread.setDaemon(true);
        return thread;
    });

    private PreloadExecutor() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
