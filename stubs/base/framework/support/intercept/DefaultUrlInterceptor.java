// Stand-in for the hybrid container SDK's default url interceptor: the engine config's interceptor, then those the SPI finds.
package base.framework.support.intercept;

import android.webkit.WebView;

import app.hybrid.HybridEngine;
import foundation.spi.ServiceFactory;
import lib.webview.hybrid.engine.intercept.IIntercept;

public class DefaultUrlInterceptor implements IIntercept {

    @Override
    public boolean intercept(WebView webView, String url) {
        IIntercept configured = HybridEngine.getConfig().getInterceptor();
        if (configured != null && configured.intercept(webView, url)) {
            return true;
        }
        for (IIntercept interceptor : ServiceFactory.load(IIntercept.class)) {
            if (interceptor.intercept(webView, url)) {
                return true;
            }
        }
        return false;
    }
}
