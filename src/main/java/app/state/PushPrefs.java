package app.state;

import android.content.Context;

/**
 * The vendor push tokens last saved, one preference key per channel.
 */
public class PushPrefs {

    private static final String NAME = "push_prefs";

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
