/*
 * Sets up the application process when it is created: shared initialization, route tables, both
 * routers, activity hooks for Thanos pages, the network client, and finally the startup delegates.
 * onCreate calls the private helpers in that fixed order, so each step runs after everything the
 * earlier ones set up.
 */
package com.didi.iron.application;

import android.app.Activity;
import android.os.Bundle;

import app.iron.startup.ActivityLifecycleAdapter;
import lib.app.router.api.Router;
import app.net.client.NetClient;
import app.net.client.NetConfig;
import app.oil.base.init.OilInitializer;
import app.oil.base.net.OilHeaderProvider;
import app.oil.base.net.OilHostProvider;
import app.oil.base.net.OilLogProvider;
import app.oil.base.net.OilParamProvider;
import app.oil.page.ThanosPageManager;
import app.delegate.EndApplicationDelegate;
import app.ultron.start.UltronStarter;

import com.didi.thanos.cf.CFThanosManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.didi.iron.foundation.BaseApplication;

public class OilApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        OilInitializer.init(this);
        // Route tables are registered before either router is initialized.
        RouteTables.register();
        ARouter.init(this);
        Router.init(this);
        registerThanosCallbacks();
        initSdk();
        startDelegates();
    }

    /**
     * Native libraries are prepared first, since the delegates load them.
     */
    private void startDelegates() {
        try {
            UltronStarter.launch(this);
        } catch (InterruptedException e) {
            // Restores the interrupt flag rather than clearing it; startup still goes on to the
            // end delegate.
            Thread.currentThread().interrupt();
        }
        new EndApplicationDelegate().onCreate(this);
    }

    private void registerThanosCallbacks() {
        CFThanosManager.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                String className = activity.getComponentName().getClassName();
                // Only activities whose class name contains ThanosPageActivity are attached to the
                // page manager; all others are ignored.
                if (className != null && className.contains("ThanosPageActivity")) {
                    ThanosPageManager.getInstance().attach(activity);
                }
            }
        });
    }

    private void initSdk() {
        // One config object carries the param, header, host and log providers, and it is set
        // before the delegates start.
        NetClient.init(this,
                NetConfig.create()
                        .setParamProvider(new OilParamProvider())
                        .setHeaderProvider(new OilHeaderProvider())
                        .setHostProvider(new OilHostProvider())
                        .setLogProvider(new OilLogProvider())
        );
    }
}
