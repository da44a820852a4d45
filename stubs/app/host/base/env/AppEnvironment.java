// Stand-in for the maker's host environment SDK: the application context and whether the app is a debug build.
package app.host.base.env;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.base.util.ContextHolder;

public final class AppEnvironment {

    private AppEnvironment() {
    }

    public static Context getAppContext() {
        return ContextHolder.getAppContext();
    }

    /** True when the installed app is debuggable. */
    public static boolean isDebug() {
        Context context = getAppContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
