package com.didi.thanos.weex;

import android.app.Application;

import com.didi.thanos.weex.manager.ThanosManager;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;

import java.util.HashMap;
import java.util.Map;

import lib.canvas.adapters.loader.image.ThanosImageLoader;

/**
 * What the host app gives the Thanos container: app values, the page activity, modules,
 * components, adapters and the title factory. Found through the SPI.
 */
public interface ThanosContext {

    interface Logger {
        void log(String tag, String message);
    }

    Application getAppContext();

    String getAppKey();

    String getCity();

    Map<String, Class<? extends WXComponent>> getComponents();

    ThanosImageLoader getIGImageLoaderThanos();

    Logger getLogger();

    Map<String, Class<? extends WXModule>> getModules();

    HashMap<String, String> getOptions();

    String getPhone();

    Class<? extends AbsThanosActivity> getThanosActivityClass();

    ThanosManager.Config getThanosConfig();

    ThanosManager.TitleViewFactory getTitleFactory();

    String getUid();
}
