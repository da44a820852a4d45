/*
 * Starts the Thanos container from the host app. init stores an AppThanosProvider in the static
 * field unless one is already there, then passes ThanosManager the ThanosContext loaded through
 * ServiceFactory, not the provider directly. The provider gives the package name as app key and as
 * the "appName" option, a logger that writes to Log.i, ThanosPageActivity as the page class, and
 * null for the rest.
 */
package com.didi.thanos.cf;

import android.app.Application;
import android.util.Log;

import com.didi.thanos.weex.AbsThanosActivity;
import com.didi.thanos.weex.ThanosContext;
import com.didi.thanos.weex.ThanosPageActivity;
import com.didi.thanos.weex.manager.ThanosManager;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;

import java.util.HashMap;
import java.util.Map;

import foundation.spi.ServiceFactory;
import lib.canvas.adapters.loader.image.ThanosImageLoader;

/**
 * Starts the Thanos container for this app: the app's values go into {@link #sThanosProvider},
 * which the SPI's context ({@link CFThanosContextProvider}) reads, so it is set first.
 */
public final class CFThanosManager {
    public static ThanosContext sThanosProvider;

    private CFThanosManager() {
    }

    public static void init(Application application) {
        // Only the first call creates a provider; a provider already set is kept and not replaced.
        if (sThanosProvider == null) {
            sThanosProvider = new AppThanosProvider(application);
        }
        // ThanosManager.init returns at once after a successful init, so later calls only resolve
        // the service again.
        ThanosManager.getInstance().init(application, ServiceFactory.load(ThanosContext.class).get());
    }

    /** The app's own values; null where the app adds nothing to the container's defaults. */
    static final class AppThanosProvider implements ThanosContext {
        private final Application application;

        AppThanosProvider(Application application) {
            this.application = application;
        }

        @Override
        public Application getAppContext() {
            return application;
        }

        @Override
        public String getAppKey() {
            return application.getPackageName();
        }

        @Override
        public String getCity() {
            return null;
        }

        @Override
        public Map<String, Class<? extends WXComponent>> getComponents() {
            return null;
        }

        @Override
        public ThanosImageLoader getIGImageLoaderThanos() {
            return null;
        }

        @Override
        public Logger getLogger() {
            // Each log line goes out at info level under the tag it was given.
            return (tag, message) -> Log.i(tag, message);
        }

        @Override
        public Map<String, Class<? extends WXModule>> getModules() {
            return null;
        }

        @Override
        public HashMap<String, String> getOptions() {
            // A fresh map is built on each call, so changes a caller makes to it are not kept.
            HashMap<String, String> options = new HashMap<>();
            options.put("appName", application.getPackageName());
            return options;
        }

        @Override
        public String getPhone() {
            return null;
        }

        @Override
        public Class<? extends AbsThanosActivity> getThanosActivityClass() {
            // ThanosBridge.start builds its intents for this class, so every routed page opens in
            // ThanosPageActivity.
            return ThanosPageActivity.class;
        }

        @Override
        public ThanosManager.Config getThanosConfig() {
            return null;
        }

        @Override
        public ThanosManager.TitleViewFactory getTitleFactory() {
            return null;
        }

        @Override
        public String getUid() {
            return null;
        }
    }
}
