/*
 * Debug-panel entry that opens H5SwitchActivity from the supplied context.
 */
package debug.kit.switcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.didi.iron.R
import com.didi.iron.debug.H5SwitchActivity
import com.didichuxing.doraemonkit.kit.AbstractKit

/**
 * Desc: H5环境切换
 */
class H5SwitchKit : AbstractKit() {
    override fun onClick(context: Context?) {
        val intent = Intent(context, H5SwitchActivity::class.java)
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; a null
        // context makes the !! below throw.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context!!.startActivity(intent)
    }

    override fun getIcon(): Int = R.mipmap.ic_iron_launcher

    override fun getName(): Int = R.string.dev_entrance_h5

    override fun onAppInit(context: Context?) {}
}
