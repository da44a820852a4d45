/*
 * Inflates an item layout for this parent without attaching it.
 */
package app.adapter.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**获取一个布局View*/
fun ViewGroup.getItemView(@LayoutRes layoutResId: Int): View {
    // With attachToRoot false, the parent's layout params apply but the view is returned
    // unattached.
    return LayoutInflater.from(context).inflate(layoutResId, this, false)
}
