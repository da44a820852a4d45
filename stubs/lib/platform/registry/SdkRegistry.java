// Stand-in for the platform SDK registry: keeps the activities registered with it while they live.
package lib.platform.registry;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SdkRegistry {

    private static final SdkRegistry INSTANCE = new SdkRegistry();

    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static SdkRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }
}
