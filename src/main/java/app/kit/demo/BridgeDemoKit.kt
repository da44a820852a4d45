/*
 * Debug-panel entry that opens a bridge demo web page through the router; it needs no setup at app
 * start.
 */
package app.kit.demo

import android.content.Context
import app.base.util.ActivityStack
import lib.app.router.api.Router
import com.didi.iron.R
import com.didichuxing.doraemonkit.kit.AbstractKit

class BridgeDemoKit : AbstractKit() {
    override fun onClick(context: Context?) {
        // Opens on the stack's current activity, so the passed context, even null, is ignored.
        Router.create("https://static.web.example/tech-bs-fe/demo-page/pages/bridge-demo/index.html?_thanos=1")
            .open(ActivityStack.getInstance().currentActivity)
    }

    override fun getIcon(): Int {
        return com.didi.iron.R.drawable.dk_weak_network
    }

    override fun getName(): Int {
        return R.string.delta_test
    }

    override fun onAppInit(context: Context?) {

    }
}
