/*
 * Supplies the Thanos runtime with app context, user data, modules, config and title bar behaviour
 * by delegating each call to the static CFThanosManager.sThanosProvider, which must be set before
 * any method here runs. Where the provider returns null, several methods fill in local defaults: a
 * Glide-backed canvas image loader, an ImageAdapter for image views, and a CommonTitleBar-based
 * title factory. getModules starts from two built-in modules and merges the provider's map over
 * them. The default title factory turns JSON strings from pages into left and right title bar
 * items whose clicks fire events back to the hosting activity.
 */
package com.didi.thanos.cf;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import foundation.spi.ImplementedBy;
import lib.canvas.adapters.loader.image.ThanosImageLoader;

import com.didi.iron.R;
import com.didi.thanos.cf.module.CFNavigatorModule;
import com.didi.thanos.core_sdk.hybrid.WXFusionModule;
import com.didi.thanos.weex.AbsThanosActivity;
import com.didi.thanos.weex.EventEmitter;
import com.didi.thanos.weex.ThanosContext;
import com.didi.thanos.weex.manager.ThanosManager;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;
import com.xiaojuchefu.ui.titlebar.CommonTitleBar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields, so every answer reflects the provider's state at the moment of the call.
 */
@ImplementedBy(ThanosContext.class)
public class CFThanosContextProvider implements ThanosContext {

    @NonNull
    @Override
    public Application getAppContext() {
        return CFThanosManager.sThanosProvider.getAppContext();
    }

    @Override
    public String getAppKey() {
        return CFThanosManager.sThanosProvider.getAppKey();
    }

    @Override
    public String getCity() {
        return CFThanosManager.sThanosProvider.getCity();
    }

    @Override
    public Map<String, Class<? extends WXComponent>> getComponents() {
        return CFThanosManager.sThanosProvider.getComponents();
    }

    /**
     * The fallback loader is created anew on each call where the provider returns null, so each
     * caller gets its own instance with its own lazily made handler.
     */
    @Override
    public ThanosImageLoader getIGImageLoaderThanos() {
        ThanosImageLoader imlThanos = CFThanosManager.sThanosProvider.getIGImageLoaderThanos();
        if (imlThanos == null) {
            imlThanos = new GCanvasGlideImageLoader();
        }
        return imlThanos;
    }

    @Override
    public Logger getLogger() {
        return CFThanosManager.sThanosProvider.getLogger();
    }

    @Override
    public Map<String, Class<? extends WXModule>> getModules() {
        // A new map is built per call, so callers can change the result without touching the
        // provider's map.
        Map<String, Class<? extends WXModule>> registeredModules = new HashMap<>();
        // 内置了navigator模块
        registeredModules.put("navigator", CFNavigatorModule.class);
        // 内置Fusion 模块
        registeredModules.put("Fusion", WXFusionModule.class);
        // Provider entries go in after the built-ins, so a provider key such as "navigator"
        // replaces CFNavigatorModule; a null map leaves only the two built-ins.
        if (CFThanosManager.sThanosProvider.getModules() != null) {
            registeredModules.putAll(CFThanosManager.sThanosProvider.getModules());
        }

        return registeredModules;
    }

    @Override
    public HashMap<String, String> getOptions() {
        return CFThanosManager.sThanosProvider.getOptions();
    }

    @Override
    public String getPhone() {
        return CFThanosManager.sThanosProvider.getPhone();
    }

    @Override
    public Class<? extends AbsThanosActivity> getThanosActivityClass() {
        return CFThanosManager.sThanosProvider.getThanosActivityClass();
    }

    @Override
    public ThanosManager.Config getThanosConfig() {
        // The builder starts with ImageAdapter, so that default survives both when the provider
        // gives no config and when its config has no image adapter.
        ThanosManager.Config.Builder builder = new ThanosManager.Config.Builder()
                .setImgLoaderAdapter(new ImageAdapter());
        // 默认imgAdapter给的是ImageAdapter  如果优先使用外部Provider设置的值  再重新写
        ThanosManager.Config config = CFThanosManager.sThanosProvider.getThanosConfig();
        // With no provider config only the default image adapter is set, and the builder's own
        // defaults apply to the rest.
        if (config == null) {
            return builder.build();
        }
        if (config.getImgLoaderAdapter() != null) {
            builder.setImgLoaderAdapter(config.getImgLoaderAdapter());
        }
        // HTTP adapter and init config are copied from the provider's config without a null check,
        // unlike the image adapter above.
        builder.setHttpAdapter(config.getHttpAdapter()).setInitConfig(config.getInitConfig());
        return builder.build();
    }

    @Override
    public ThanosManager.TitleViewFactory getTitleFactory() {
        // A provider factory is returned unchanged; only when it is null does the anonymous
        // factory below build a CommonTitleBar per activity.
        ThanosManager.TitleViewFactory factory = CFThanosManager.sThanosProvider.getTitleFactory();
        if (factory == null) {
            factory = new ThanosManager.TitleViewFactory() {
                @Override
                public ThanosManager.TitleWrapper createFactory(final Activity activity) {
                    final CommonTitleBar titleBar = new CommonTitleBar(activity);
                    // 44 dp converted to pixels and truncated to int; at density 3.0 this is 132
                    // px, at 2.75 it is 121 px.
                    int height = (int) (44 * activity.getResources().getDisplayMetrics().density);
                    LinearLayout.LayoutParams titleParammarginDp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, height);
                    titleBar.setLayoutParams(titleParammarginDp);
                    // The back view closes the hosting activity directly instead of sending an
                    // event to the page.
                    titleBar.getLeftBackView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activity.finish();
                        }
                    });
                    // The operations below act on the titleBar and activity captured from this
                    // createFactory call, so each wrapper controls only the bar it was built with.
                    return new ThanosManager.TitleWrapper(titleBar, new ThanosManager.TitleOperate() {
                        @Override
                        public void setNaviTitle(View navi, String title) {
                            titleBar.setTitleText(title);
                        }

                        @Override
                        public void setNaviLeft(View navi, String data) {
                            try {
                                // data must be a JSON object string such as {"title":"Done"} or
                                // {"icon":"..."}; unparseable text throws JSONException, which is
                                // printed and leaves the bar unchanged.
                                JSONObject json = new JSONObject(data);
                                String title = json.optString("title");
                                View.OnClickListener listener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The click reaches the page only when the activity
                                        // implements EventEmitter; otherwise it does nothing.
                                        if (activity instanceof EventEmitter) {
                                            ((EventEmitter) activity).fireEvent("_root", "clickleftitem", null);
                                        }
                                    }
                                };
                                // A non-empty title wins over an icon, so
                                // {"title":"Edit","icon":"x"} gives a text item only. Old left
                                // items are cleared first, so repeated calls replace the item
                                // instead of stacking them.
                                if (!TextUtils.isEmpty(title)) {
                                    titleBar.clearLeftItems();
                                    titleBar.addLeftTextItem(title, R.id.titlebar_item_left_btn_1).
                                            setOnClickListener(listener);
                                } else {
                                    String icon = json.optString("icon");
                                    // optString returns "" for a missing key, so with neither
                                    // title nor icon the current left items stay as they are.
                                    if (!TextUtils.isEmpty(icon)) {
                                        titleBar.clearLeftItems();
                                        titleBar.addLeftIconItem(icon, R.id.titlebar_item_left_btn_1).
                                                setOnClickListener(listener);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void setNaviRight(View navi, String data) {
                            try {
                                // Same rules as setNaviLeft, applied to the right side with the
                                // right item id and the "clickrightitem" event.
                                JSONObject json = new JSONObject(data);
                                String title = json.optString("title");
                                View.OnClickListener listener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (activity instanceof EventEmitter) {
                                            ((EventEmitter) activity).fireEvent("_root", "clickrightitem", null);
                                        }
                                    }
                                };
                                if (!TextUtils.isEmpty(title)) {
                                    titleBar.clearRightItems();
                                    titleBar.addRightTextItem(title, R.id.titlebar_item_right_btn_1).
                                            setOnClickListener(listener);
                                } else {
                                    String icon = json.optString("icon");
                                    if (!TextUtils.isEmpty(icon)) {
                                        titleBar.clearRightItems();
                                        titleBar.addRightIconItem(icon, R.id.titlebar_item_right_btn_1).
                                                setOnClickListener(listener);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void setNaviMore(View navi, String data) {

                        }

                        @Override
                        public void clearNaviLeft(View navi, String data) {
                            // data is ignored here; the left side is cleared regardless of its
                            // content.
                            titleBar.clearLeftItems();
                        }

                        @Override
                        public void clearNaviRight(View navi, String data) {
                            titleBar.clearRightItems();
                        }

                        @Override
                        public void clearNaviMore(View navi, String data) {

                        }
                    });
                }
            };
        }
        return factory;
    }

    @Override
    public String getUid() {
        return CFThanosManager.sThanosProvider.getUid();
    }
}
