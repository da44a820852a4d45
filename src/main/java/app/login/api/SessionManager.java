package app.login.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Session state kept for the signed-in user beside the ticket: the wander state the app syncs.
 * Cleaning up the session forgets it.
 */
public class SessionManager {
    private static final String PREFS = "login_session";
    private static final String KEY_WANDER_STATE = "wander_state";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void syncWanderState(Context context, long wanderState) {
        prefs(context).edit().putLong(KEY_WANDER_STATE, wanderState).apply();
    }

    public void cleanUp(Context context) {
        prefs(context).edit().clear().apply();
    }
}
