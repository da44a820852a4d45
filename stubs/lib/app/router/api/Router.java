// Stand-in for the maker's router library: maps routes to the activities the manifest declares for them.
package lib.app.router.api;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lib.app.router.core.RouteRequest;

/**
 * An activity takes routes with {@code <meta-data android:name="route" android:value="/path,https"/>}:
 * each comma-separated value is a path ("/scan") or a url scheme ("https") it opens.
 */
public final class Router {

    private static final Map<String, String> ROUTES = new ConcurrentHashMap<>();
    private static volatile boolean initialized;

    private Router() {
    }

    /** Reads the routes the app's activities declare. */
    public static synchronized void init(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_META_DATA);
            if (info.activities != null) {
                for (ActivityInfo activity : info.activities) {
                    Object routes = activity.metaData == null ? null : activity.metaData.get("route");
                    if (routes != null) {
                        for (String route : String.valueOf(routes).split(",")) {
                            ROUTES.put(route.trim(), activity.name);
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        initialized = true;
    }

    public static RouteRequest build(String url) {
        return new RouteRequest(url);
    }

    public static RouteRequest create(String url) {
        return build(url);
    }

    /** The activity class name for a url, or null when no activity takes it. */
    public static String resolve(Context context, String url, String path, String scheme) {
        if (!initialized) {
            init(context);
        }
        String target = ROUTES.get(url);
        if (target == null && path != null) {
            target = ROUTES.get(path);
        }
        if (target == null && scheme != null) {
            target = ROUTES.get(scheme);
        }
        return target;
    }
}
