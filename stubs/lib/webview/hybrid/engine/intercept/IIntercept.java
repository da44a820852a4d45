// Stand-in for the hybrid container SDK's url interceptor: true means the url was handled and is not loaded.
package lib.webview.hybrid.engine.intercept;

import android.webkit.WebView;

public interface IIntercept {
    boolean intercept(WebView webView, String url);
}
