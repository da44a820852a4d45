// Stand-in for the OPPO push SDK's client (named as the app refers to it): w init, x support check, C register.
package b.l.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class a_2 {
    private static Context context;

    private a_2() {
    }

    public static void w(Context ctx, boolean debug) {
        context = ctx.getApplicationContext();
    }

    /** The stand-in is the device's push service, so it is there once initialised. */
    public static boolean x(Context ctx) {
        return context != null;
    }

    /** Registers the app: its id is derived from the package and the app's key, as the push service keeps one per app and device. */
    public static void C(Context ctx, String appKey, String appSecret, b.l.b.a.b.a_2 callback) {
        String regId = UUID.nameUUIDFromBytes((ctx.getPackageName() + "/" + appKey + "/" + appSecret)
                .getBytes(StandardCharsets.UTF_8)).toString();
        new Handler(Looper.getMainLooper()).post(() -> callback.f(0, regId));
    }
}
