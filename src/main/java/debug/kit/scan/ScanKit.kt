/*
 * Debug-panel entry that opens the /scan route for a result and hands that result to
 * ScanResultCallback.
 */
package debug.kit.scan

import android.content.Context
import com.didi.iron.R
import com.didichuxing.doraemonkit.kit.AbstractKit
import lib.app.router.api.Router

class ScanKit : AbstractKit() {
    override fun onClick(context: Context?) {
        Router.build("/scan")
            .startForResult(context, ScanResultCallback(context))
    }

    override fun getIcon(): Int = R.drawable.icon_qr_n

    override fun getName(): Int = R.string.scan

    /**
     * No setup is needed when the app starts.
     */
    override fun onAppInit(context: Context?) {}
}
