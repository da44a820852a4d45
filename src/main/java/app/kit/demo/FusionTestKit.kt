/*
 * Debug-panel entry that opens a fusion bridge test page in the app's web activity; app start
 * needs no setup.
 */
package app.kit.demo

import android.content.Context
import com.didi.iron.R
import com.didi.iron.webview.WebActivity
import com.didichuxing.doraemonkit.kit.AbstractKit

class FusionTestKit : AbstractKit() {
    override fun onClick(context: Context?) {
        // Passes the possibly null context straight through to the web activity's start call.
        WebActivity.start(context, "https://static.web.example/epower/open-bridge-test/pages/fusion/index.html")
    }

    override fun getIcon(): Int {
        return com.didi.iron.R.drawable.dk_web_door
    }

    override fun getName(): Int {
        return R.string.fusion_test
    }

    override fun onAppInit(context: Context?) {

    }
}
