/*
 * Wraps the hybrid container's web view with the app's page setup. The constructor installs a
 * chrome client that passes file-chooser requests to whatever listener is set. setWebViewSetting
 * applies a page model's cache choice and fixed layout settings. loadUrl refuses network urls
 * whose host the whitelist store rejects. The bridge lookup returns this view's instance of a
 * module class that the hybrid engine registered under a name.
 */
package com.didi.iron.webview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import base.framework.hybrid.container.UpdateUIHandler;
import lib.framework.hybrid.container.HybridContainer;

import app.hybrid.HybridEngine;
import app.webview2.WebViewWhiteListStore;

import com.didi.onehybrid.container.FusionWebView;

/**
 * The app's web view: the hybrid container's page with the app's settings and the file chooser.
 */
public class BaseWebView extends FusionWebView {

    public UpdateUIHandler updateUIHandler;
    /**
     * Read on each chooser request, so a listener set after construction still takes effect; while
     * it is null, onShowFileChooser returns false and does not take the request.
     */
    public FileChooserListener fileChooserListener;

    public interface FileChooserListener {
        void openFileChooser(ValueCallback<Uri> paramValueCallback);

        void onShowFileChooser(ValueCallback<Uri[]> paramValueCallback);
    }

    public static class BaseWebViewClient extends WebViewClient {

        public final HybridContainer container;

        public BaseWebViewClient(HybridContainer container) {
            this.container = container;
        }
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                if (fileChooserListener == null) {
                    return false;
                }
                fileChooserListener.onShowFileChooser(filePathCallback);
                // Returning true tells the web view that the listener now owns the callback and
                // must answer it, with null to cancel.
                return true;
            }
        });
    }

    public void setUpdateUIHandler(UpdateUIHandler handler) {
        updateUIHandler = handler;
    }

    public void setFileChooserListener(FileChooserListener listener) {
        fileChooserListener = listener;
    }

    /** Images wait until the page has finished; the cache is used only where the model allows it. */
    public void setWebViewSetting(WebViewModel model) {
        WebSettings settings = getSettings();
        // LOAD_DEFAULT lets cached responses be used as their HTTP headers allow; LOAD_NO_CACHE
        // always goes to the network.
        settings.setCacheMode(model.isSupportCache ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        settings.setBlockNetworkImage(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    /** This page's instance of the bridge module registered as "DidiBridgeAdapter". */
    @SuppressWarnings("unchecked")
    public <T> T getFusionBridge() {
        // The loop returns at once, so only the first class listed is used, and an empty list
        // gives null. The cast is unchecked, so a caller expecting the wrong type fails at its own
        // assignment.
        for (Class<?> module : HybridEngine.getModules("DidiBridgeAdapter")) {
            return (T) getExportModuleInstance(module);
        }
        return null;
    }

    /** A web url whose host is not on the whitelist is not loaded. */
    @Override
    public void loadUrl(String url) {
        // isNetworkUrl is true only for http and https, so other schemes go straight to the
        // superclass without the host check.
        if (URLUtil.isNetworkUrl(url) && !WebViewWhiteListStore.getInstance().isHostAllowed(url, getContext())) {
            Log.w("BaseWebView", "host not allowed: " + url);
            return;
        }
        super.loadUrl(url);
    }
}
