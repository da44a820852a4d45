/*
 * Singleton wrapper around the private SharedPreferences file "iron_setting", storing badge
 * versions, a private version number and the H5 page address. The file is opened lazily by
 * ensurePrefs, which every accessor calls first. If appContext was never set, it is taken from
 * AppEnvironment.
 */
package app.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.host.base.env.AppEnvironment;

import java.util.HashSet;
import java.util.Set;

public class IronPreferences {

    public interface PreferenceKeys {

        String BADGE_VERSION_KEY = "BADGE_VERSION";
        String PRIVATE_VERSION_KEY = "PRIVATE_VERSION";
        String H5_ADDRESS_KEY = "H5_ADDRESS";
    }

    public static final String PREFS_NAME = "iron_setting";
    public static Context appContext;
    public SharedPreferences prefs;
    /**
     * Created eagerly, when the class loads; prefs is only opened on first use.
     */
    public static final IronPreferences INSTANCE = new IronPreferences();

    private void ensurePrefs() {
        if (prefs == null) {
            // appContext is public and static, so a context assigned before first use takes
            // priority over AppEnvironment.
            if (appContext == null) {
                appContext = AppEnvironment.getAppContext();
            }
            prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
    }

    public static IronPreferences getInstance() {
        return INSTANCE;
    }

    public Set<String> getBadgeVersions() {
        ensurePrefs();

        return prefs.getStringSet(PreferenceKeys.BADGE_VERSION_KEY, new HashSet<>());
    }

    public String getH5Address() {
        ensurePrefs();
        // Outside debug builds the stored value is ignored and the production URL always wins.
        // Debug builds use the saved address, or the daily URL if none has been saved.
        if (!AppEnvironment.isDebug()) {
            return UrlConstants.URL_PROD;
        }
        return prefs.getString(PreferenceKeys.H5_ADDRESS_KEY, UrlConstants.URL_DAILY);
    }

    public int getPrivateVersion() {
        ensurePrefs();
        // -1 means no version has been stored yet.
        return prefs.getInt(PreferenceKeys.PRIVATE_VERSION_KEY, -1);
    }

    public void addBadgeVersion(String version) {
        ensurePrefs();

        Set<String> badgeVersionSet = prefs.getStringSet(PreferenceKeys.BADGE_VERSION_KEY, new HashSet<>());
        // copy, since the set returned by getStringSet must not be modified
        HashSet<String> resultHashSet = new HashSet<>(badgeVersionSet);
        // Adding a version that is already present leaves the set unchanged.
        resultHashSet.add(version);

        prefs.edit().putStringSet(PreferenceKeys.BADGE_VERSION_KEY, resultHashSet).apply();
    }

    public void setH5Address(String address) {
        ensurePrefs();
        // commit writes synchronously, so a following read or restart sees the new address; the
        // other setters use asynchronous apply.
        prefs.edit().putString(PreferenceKeys.H5_ADDRESS_KEY, address).commit();
    }

    public void setPrivateVersion(int version) {
        ensurePrefs();

        prefs.edit().putInt(PreferenceKeys.PRIVATE_VERSION_KEY, version).apply();
    }
}
