package com.didi.iron.application;

import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;

import java.lang.reflect.Method;

/**
 * Hands ARouter the route tables its compiler generated (the library's own and this app's
 * "iron" module). This build has no dex to scan and no register plug-in, so the tables are named
 * here, as the plug-in would name them, before ARouter starts.
 */
final class RouteTables {
    private static final String[] TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$iron",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$iron",
    };

    private RouteTables() {
    }

    static void register() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : TABLES) {
                register.invoke(null, table);
            }
        } catch (ReflectiveOperationException e) {
            Log.e("RouteTables", "cannot register the route tables", e);
        }
    }
}
