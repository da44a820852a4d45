// Stand-in for the plug-in framework's application holder: the host sets its Application into the field by reflection.
package com.didi.sdk.app;

import android.app.Application;

public final class NimbleApplication {
    private static Application c;

    private NimbleApplication() {
    }

    public static Application getApplication() {
        return c;
    }
}
