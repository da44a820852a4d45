// Stand-in for the hybrid container SDK's entry: keeps the app context its helpers work with.
package app.web.core;

import android.content.Context;

public final class WebSdk {

    private static Context sContext;

    private WebSdk() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
