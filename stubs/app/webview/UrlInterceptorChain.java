// Stand-in for the hybrid container SDK's interceptor chain: the first interceptor that handles a url wins.
package app.webview;

import android.webkit.WebView;

import lib.webview.hybrid.engine.intercept.IIntercept;

import java.util.ArrayList;
import java.util.List;

public class UrlInterceptorChain {

    private final List<IIntercept> interceptors = new ArrayList<>();

    public void addInterceptor(IIntercept interceptor) {
        interceptors.add(interceptor);
    }

    public boolean intercept(WebView webView, String url) {
        for (IIntercept interceptor : interceptors) {
            if (interceptor.intercept(webView, url)) {
                return true;
            }
        }
        return false;
    }
}
