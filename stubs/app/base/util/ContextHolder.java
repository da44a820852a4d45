// Stand-in for the maker's base SDK context holder: keeps the Application the app hands it at start.
package app.base.util;

import android.app.Application;
import android.content.Context;

public final class ContextHolder {

    private static Application application;

    private ContextHolder() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getAppContext() {
        return application;
    }
}
