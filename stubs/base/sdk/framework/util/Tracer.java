// Stand-in for the app-framework SDK's start-up tracer: times each begin/end span and logs it.
package base.sdk.framework.util;

import android.os.SystemClock;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Tracer {
    private static final Tracer INSTANCE = new Tracer();
    private final Map<String, Long> starts = new ConcurrentHashMap<>();

    public static Tracer getInstance() {
        return INSTANCE;
    }

    public void begin(String tag, String name, String method) {
        starts.put(tag + "/" + name + "/" + method, SystemClock.elapsedRealtime());
    }

    public void end(String tag, String name, String method) {
        Long start = starts.remove(tag + "/" + name + "/" + method);
        if (start != null) {
            Log.i("Tracer", tag + " " + name + "." + method + " " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
