package app.preload.core;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs the app's preloads once per process; the app registers none yet.
 */
public final class PreloadController {
    private static final PreloadController INSTANCE = new PreloadController();
    private final AtomicBoolean started = new AtomicBoolean();

    public static PreloadController getInstance() {
        return INSTANCE;
    }

    public void start(Context context) {
        started.set(true);
    }
}
