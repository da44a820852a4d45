/*
 * Tracks whether the app is in the foreground or background by counting activities between
 * onActivityStarted and onActivityStopped. Nothing is counted until register hooks the
 * ActivityTracker into the Application. Each start or stop updates the count and the current
 * activity name, then notifies every registered StateListener with the new state. The single
 * shared instance is created lazily through SingletonHolder.
 */
package com.didi.mapbizinterface.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class AppStateMonitor {

    public enum AppState {
        FOREGROUND, BACKGROUND, UNKNOWN
    }

    public final ActivityTracker tracker = new ActivityTracker();
    /**
     * Stays false until the first activity start, so getAppState reports UNKNOWN until then;
     * nothing here resets it.
     */
    public volatile boolean started = false;
    /**
     * Number of activities currently started; a stop never takes it below 0.
     */
    public volatile int startedCount = 0;

    public volatile String currentActivityName;
    /**
     * CopyOnWriteArrayList lets a listener add or remove listeners while notifyListeners iterates,
     * because the loop runs over a snapshot.
     */
    public CopyOnWriteArrayList<StateListener> listeners = new CopyOnWriteArrayList<>();

    public static class SingletonHolder {
        public static AppStateMonitor INSTANCE = new AppStateMonitor();
    }

    public static AppStateMonitor getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public AppStateMonitor() {

    }

    public void register(Context context) {
        Context appContext = context.getApplicationContext();
        // Registration needs the Application; if getApplicationContext returns anything else,
        // nothing is registered and the state stays UNKNOWN.
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(tracker);
        }
    }


    public void addListener(StateListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(StateListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    private void notifyListeners(AppState state, String activityName) {
        // Listeners run synchronously inside the lifecycle callback that triggered them.
        for (StateListener listener : listeners) {
            listener.onStateChanged(state, activityName);
        }
    }


    public AppState getAppState() {
        if (!started) {
            return AppState.UNKNOWN;
        } else if (startedCount > 0) {
            return AppState.FOREGROUND;
        }
        return AppState.BACKGROUND;
    }

    public String getCurrentActivityName() {
        return currentActivityName;
    }

    public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            // The name is the activity's simple class name, so classes with the same simple name
            // in different packages look alike.
            currentActivityName = activity.getClass().getSimpleName();
            started = true;
            notifyListeners(getAppState(), getCurrentActivityName());
        }

        @SuppressWarnings("NonAtomicOperationOnVolatileField")
        @Override
        public void onActivityStopped(Activity activity) {
            startedCount = (startedCount > 0 ? --startedCount : 0);
            // The name is cleared only when the stopped activity is still the latest started one.
            // Example: A starts (count 1, name A), B starts (count 2, name B), A stops (count 1,
            // name stays B, FOREGROUND), B stops (count 0, name null, BACKGROUND).
            if (TextUtils.equals(activity.getClass().getSimpleName(), currentActivityName)) {
                currentActivityName = null;
            }
            notifyListeners(getAppState(), getCurrentActivityName());
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    public interface StateListener {

        void onStateChanged(AppState state, String currentActivityName);
    }
}
