// Stand-in for the hybrid container SDK's default url interceptor: hands the url to the interceptor set in the engine's config.
package base.framework.support.intercept;

import android.webkit.WebView;

import app.hybrid.HybridEngine;
import lib.webview.hybrid.engine.intercept.IIntercept;

public class DefaultUrlInterceptor implements IIntercept {

    @Override
    public boolean intercept(WebView webView, String url) {
        IIntercept configured = HybridEngine.getConfig().getInterceptor();
        return configured != null && configured.intercept(webView, url);
    }
}
