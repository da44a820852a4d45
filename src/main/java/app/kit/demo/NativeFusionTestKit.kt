/*
 * Debug-panel entry that launches the native fusion test screen as a new activity, sharing its
 * icon with the web fusion entry.
 */
package app.kit.demo

import android.content.Context
import android.content.Intent
import com.didi.iron.R
import com.didi.iron.test.TestEntranceActivity
import com.didichuxing.doraemonkit.kit.AbstractKit

class NativeFusionTestKit : AbstractKit() {
    override fun onClick(context: Context?) {
        // A null context is skipped, so the tap does nothing.
        if (context != null) {
            context.startActivity(Intent(context, TestEntranceActivity::class.java))
        }
    }

    override fun getIcon(): Int {
        return com.didi.iron.R.drawable.dk_web_door
    }

    override fun getName(): Int {
        return R.string.fusion_test_native
    }

    override fun onAppInit(context: Context?) {

    }
}
