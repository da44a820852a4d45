// Stand-in for the hybrid container SDK's web view: an android WebView with the JS bridge and one instance of each registered module.
package com.didi.onehybrid.container;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.hybrid.HybridEngine;
import lib.framework.hybrid.container.HybridContainer;
import shared.core.hybrid.bridge.JavascriptBridge;

import java.util.HashMap;
import java.util.Map;

public class FusionWebView extends WebView implements HybridContainer {

    private final JavascriptBridge bridge = new JavascriptBridge(this);
    private final Map<Class<?>, Object> modules = new HashMap<>();

    public FusionWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public FusionWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(bridge, JavascriptBridge.JS_NAME);
        setWebViewClient(new WebViewClient());
        HybridEngine.onPageShown(this);
    }

    public JavascriptBridge getJavascriptBridge() {
        return bridge;
    }

    /** This page's instance of a registered module (made on first use); null for a module not registered. */
    public Object getExportModuleInstance(Class<?> moduleClass) {
        if (!HybridEngine.isRegistered(moduleClass)) {
            return null;
        }
        Object module = modules.get(moduleClass);
        if (module == null) {
            try {
                module = moduleClass.getConstructor(HybridContainer.class).newInstance(this);
            } catch (Exception e) {
                throw new IllegalStateException("cannot create module " + moduleClass.getName(), e);
            }
            modules.put(moduleClass, module);
        }
        return module;
    }

    @Override
    public FusionWebView getWebView() {
        return this;
    }

    @Override
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The title bar beside this page in the host's layout (the nearest one up the view tree). */
    @Override
    public TitleBar getTitleBar() {
        View child = this;
        for (ViewParent parent = getParent(); parent instanceof ViewGroup; parent = parent.getParent()) {
            ViewGroup group = (ViewGroup) parent;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) != child && group.getChildAt(i) instanceof TitleBar) {
                    return (TitleBar) group.getChildAt(i);
                }
            }
            child = group;
        }
        return null;
    }

    /** The host was started: this page is the current one again. */
    public void onActivityStart() {
        HybridEngine.onPageShown(this);
    }

    public void onActivityStop() {
    }

    @Override
    public void destroy() {
        HybridEngine.onPageGone(this);
        modules.clear();
        super.destroy();
    }
}
