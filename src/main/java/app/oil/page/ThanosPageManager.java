package app.oil.page;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the Thanos page activity the application attached last, without holding it alive.
 */
public class ThanosPageManager {

    private static final ThanosPageManager INSTANCE = new ThanosPageManager();

    private WeakReference<Activity> current = new WeakReference<>(null);

    public static ThanosPageManager getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        current = new WeakReference<>(activity);
    }
}
