// Stand-in for the foundation SDK's SUUID provider: one random id per installation, kept in the app's preferences.
package app.foundation.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.base.util.ContextHolder;

import java.util.UUID;

public class SuuidProvider {

    public static synchronized String getSuuid() {
        SharedPreferences prefs = ContextHolder.getAppContext().getSharedPreferences("suuid", Context.MODE_PRIVATE);
        String suuid = prefs.getString("suuid", null);
        if (suuid == null) {
            suuid = UUID.randomUUID().toString();
            prefs.edit().putString("suuid", suuid).apply();
        }
        return suuid;
    }
}
