// Stand-in for the identity-safety SDK: a cold launch only records the application context; no verification runs.
package com.didi.safety.god.manager;

import android.content.Context;

public final class SafetyGod {
    private static Context appContext;

    private SafetyGod() {
    }

    public static void onAppColdLaunch(Context context) {
        appContext = context.getApplicationContext();
    }

    public static boolean isLaunched() {
        return appContext != null;
    }
}
