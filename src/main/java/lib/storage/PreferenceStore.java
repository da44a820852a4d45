/*
 * Reads and writes strings and ints in the application's private preferences file, under the name
 * the subclass gives. Each call looks the file up again through the application context, so the
 * subclass's name is read on every access.
 */
package lib.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.base.util.ContextHolder;

/**
 * A named preferences file of the application; subclasses give the name.
 */
public abstract class PreferenceStore {

    public abstract String getPreferencesName();

    private SharedPreferences prefs() {
        return ContextHolder.getAppContext().getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, while the new value can be read back at once.
        prefs().edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
}
