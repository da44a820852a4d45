/*
 * Keeps a static reference to the running Application, set in onCreate, so code without a Context
 * can reach it. getInstance returns null until onCreate has run.
 */
package com.didi.iron.foundation;

import android.app.Application;

import androidx.multidex.MultiDexApplication;

public class BaseApplication extends MultiDexApplication {

    public static Application instance;

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
