// Stand-in for the face-verification SDK: a cold launch only records the application context; no verification runs.
package com.didichuxing.diface;

import android.content.Context;

public final class DiFace {
    private static Context appContext;

    private DiFace() {
    }

    public static void onAppColdLaunch(Context context) {
        appContext = context.getApplicationContext();
    }

    public static boolean isLaunched() {
        return appContext != null;
    }
}
