/*
 * Reports when the app as a whole moves between foreground and background by counting started
 * activities from Android lifecycle callbacks. After register hands lifecycleCallbacks to the
 * Application, each start adds the activity to activities and each stop removes it. The change
 * from empty to non-empty, and back, fires notifyStateChanged. Listeners sit in a separate list
 * guarded by its own lock and are called from a snapshot. A shared instance is reached through
 * getInstance.
 */
package app.state;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ActivityTracker {

    public static class InstanceHolder {
        public static ActivityTracker INSTANCE = new ActivityTracker();

        public static ActivityTracker getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Activities started and not yet stopped. A duplicate start adds a second entry, and each stop
     * removes one. Example: A starts (FOREGROUND), B starts, A stops, B stops (BACKGROUND).
     */
    public ArrayList<Activity> activities = new ArrayList<>();
    public ArrayList<StateListener> listeners = new ArrayList<>();
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new LifecycleAdapter() {
        // The check runs before the add so that only the first start of a run sees an empty list.
        public void onActivityStarted(Activity activity) {
            // first started activity: the app comes to the foreground
            if (activities.isEmpty()) {
                notifyStateChanged(StateListener.STATE_FOREGROUND);
            }

            activities.add(activity);
        }

        public void onActivityStopped(Activity activity) {
            // Removing before the check makes the last stop see an empty list; List.remove drops
            // only the first matching entry.
            activities.remove(activity);

            // last started activity stopped: the app goes to the background
            if (activities.isEmpty()) {
                notifyStateChanged(StateListener.STATE_BACKGROUND);
            }
        }
    };

    public interface StateListener {
        int STATE_BACKGROUND = 0;
        int STATE_FOREGROUND = 1;

        void onStateChanged(int state);
    }


    /**
     * Implements every callback as a no-op so subclasses override only the ones they need.
     */
    public static class LifecycleAdapter implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    public ActivityTracker() {

    }

    public static ActivityTracker getInstance() {
        return InstanceHolder.getInstance();
    }

    private void notifyStateChanged(int state) {
        // notify a snapshot so listeners may add or remove themselves while being called
        List<StateListener> foregroundListeners = new ArrayList<>();
        // The lock covers only the copy, so listener code runs without holding it, and changes
        // made during a callback take effect on the next notification.
        synchronized (listeners) {
            foregroundListeners.addAll(listeners);
        }
        for (StateListener s : foregroundListeners) {
            s.onStateChanged(state);
        }
    }

    public void register(Application app) {
        app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void addListener(StateListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(StateListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

}
