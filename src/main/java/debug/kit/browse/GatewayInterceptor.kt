/*
 * Sends an embedded web view's gateway pages to the gateway of the server mode chosen in the debug
 * tools. A URL that starts with the release gateway has that prefix swapped for the current mode's
 * host and is loaded, and true reports it as handled.
 */
package debug.kit.browse

import android.content.Context
import android.webkit.WebView
import lib.biz.core.env.ServerModeManager
import lib.platform.server.env.ServerUrls
import lib.webview.hybrid.engine.intercept.IIntercept

/**
 * Desc:
 * 内嵌WebView中打开网关页面时，使用调试工具中选择的服务器环境的网关
 */
class GatewayInterceptor(private val context: Context) : IIntercept {
    override fun intercept(webView: WebView?, str: String?): Boolean {
        val release = ServerUrls.getDefault()
        if (webView == null || str == null || !str.startsWith(release)) return false
        val host = ServerModeManager.getInstance().host
        if (host == release) return false
        // For example, with release R and host H, the URL R/pay?x=1 loads as H/pay?x=1.
        webView.loadUrl(host + str.substring(release.length))
        return true
    }
}
