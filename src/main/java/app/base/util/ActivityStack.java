/*
 * Keeps the live activities in creation order through lifecycle callbacks. register must be called
 * on the application before any activity it should see is created. After that, onActivityCreated
 * appends and onActivityDestroyed removes. The static getActivityRecords reads the list of the
 * same single instance.
 */
package app.base.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.iron.startup.ActivityLifecycleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities of the process, oldest first. The application registers the one instance,
 * so every activity created after that is tracked until it is destroyed.
 */
public class ActivityStack extends ActivityLifecycleAdapter {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    /** The classes of the live activities. */
    public static List<Class<?>> getActivityRecords() {
        List<Class<?>> records = new ArrayList<>();
        for (Activity activity : INSTANCE.activities) {
            records.add(activity.getClass());
        }
        return records;
    }

    public Activity getCurrentActivity() {
        // Null when nothing is tracked; otherwise the most recently created activity that has not
        // yet been destroyed.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public boolean isMainActivityRunning() {
        for (Class<?> record : getActivityRecords()) {
            // Matches on the simple name only, so a class called MainActivity in any package
            // counts.
            if (record.getSimpleName().equals("MainActivity")) {
                return true;
            }
        }
        return false;
    }

    public void finishAll() {
        // Finishes from a copy, so removals made while the loop runs cannot disturb it. The clear
        // below then empties the list at once, before the destroy callbacks arrive.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
