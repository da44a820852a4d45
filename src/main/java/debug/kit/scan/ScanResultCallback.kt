/*
 * Handles the scan route's result text: text starting with http is routed as a link, and anything
 * else is shown in a long toast.
 */
package debug.kit.scan

import android.content.Context
import android.text.TextUtils
import app.common.util.ToastUtils
import app.scan.ScanHelper
import lib.app.router.api.Router
import lib.app.router.core.RouteCallback
import lib.app.router.core.RouteRequest

/**
 * Desc: 扫描结果处理
 */
class ScanResultCallback(private val context: Context?) : RouteCallback {
    override fun onResult(result: RouteRequest) {
        val resultText = result.getString(ScanHelper.KEY_RESULT_TEXT)
        // Empty or missing text does nothing. The startsWith check also matches https.
        if (!TextUtils.isEmpty(resultText)) {
            if (resultText.startsWith("http")) Router.build(resultText).start(context)
            else ToastUtils.showLongTextToast(resultText)
        }
    }
}
