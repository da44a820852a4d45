/*
 * Debug-panel entry that opens ServerSwitchActivity, adding FLAG_ACTIVITY_NEW_TASK when the
 * context is not an Activity because there is no current task to join.
 */
package debug.kit.switcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.didi.iron.R
import com.didi.iron.debug.ServerSwitchActivity
import com.didichuxing.doraemonkit.kit.AbstractKit

class ServerSwitchKit : AbstractKit() {
    override fun onClick(context: Context?) {
        val intent = Intent(context, ServerSwitchActivity::class.java)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // A null context throws NullPointerException here.
        context!!.startActivity(intent)
    }

    override fun getIcon(): Int = R.mipmap.ic_iron_launcher

    override fun getName(): Int = R.string.dev_entrance

    override fun onAppInit(context: Context?) {}
}
