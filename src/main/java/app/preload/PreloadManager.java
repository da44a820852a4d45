/*
 * Starts preloading by handing PreloadController.start to PreloadExecutor, so the caller returns
 * without waiting. The single instance lives in a nested holder.
 */
package app.preload;

import android.content.Context;

import app.preload.core.PreloadController;
import app.preload.executor.PreloadExecutor;

public class PreloadManager {

    public static PreloadManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void preload(final Context context) {
        PreloadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The context is captured here and used later on the executor's thread.
                PreloadController.getInstance().start(context);
            }
        });
    }

    public static class InstanceHolder {

        public static PreloadManager INSTANCE = new PreloadManager();
    }
}
