// Stand-in for the vehicle-face SDK: a cold launch only records the application context; no verification runs.
package com.didichuxing.carface;

import android.content.Context;

public final class DiCarFace {
    private static Context appContext;

    private DiCarFace() {
    }

    public static void onAppColdLaunch(Context context) {
        appContext = context.getApplicationContext();
    }

    public static boolean isLaunched() {
        return appContext != null;
    }
}
