/*
 * Intercepts WebView URLs that use the openbrowse scheme and opens the address in their uri query
 * parameter in an external browsing activity.
 */
package debug.kit.browse

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import foundation.spi.ImplementedBy
import lib.webview.hybrid.engine.intercept.IIntercept

/**
 * Desc:
 * 支持从内嵌WebView中打开系统浏览器
 */
@ImplementedBy(IIntercept::class)
class OpenBrowseUrlHandler : IIntercept {
    /**
     * Returns true for every openbrowse URL, even when the target is dropped, so the WebView never
     * loads that scheme itself.
     */
    override fun intercept(webView: WebView?, str: String?) = if (str != null && str.startsWith("openbrowse://")) {
        openBrowseScheme(str, webView)
        true
    } else false

    private fun openBrowseScheme(url: String, webView: WebView?) {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val uri = Uri.parse(url)
            val target = Uri.parse(uri.getQueryParameter("uri"))
            val scheme = target.scheme
            if (!"http".equals(scheme, ignoreCase = true) && !"https".equals(scheme, ignoreCase = true)) return
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.data = target
            webView?.context?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
