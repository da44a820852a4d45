// Stand-in for the security SDK's device identifiers: a device id and a per-install id kept in preferences, and a signature over them.
package shared.core.common.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

import app.base.util.ContextHolder;

public final class DexInitializer {
    private static final String PREFS = "dex_initializer";
    private static Context context;

    private DexInitializer() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        getSuuid();
    }

    public static String getDeviceId() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : getUuid();
    }

    /** The id of this install, made once and kept. */
    public static String getSuuid() {
        SharedPreferences prefs = context().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String suuid = prefs.getString("suuid", null);
        if (suuid == null) {
            suuid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            prefs.edit().putString("suuid", suuid).apply();
        }
        return suuid;
    }

    public static String getUuid() {
        return UUID.nameUUIDFromBytes((context().getPackageName() + getSuuid()).getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** SHA-256 over the install id and the package, in hex. */
    public static String getSusig() {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((getSuuid() + "|" + context().getPackageName()).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Context context() {
        return context != null ? context : ContextHolder.getAppContext();
    }
}
