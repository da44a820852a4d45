package com.didi.sdk.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import com.didi.iron.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import productstyle.ProductControllerStyle
import productstyle.ProductControllerStyleManager

/**
 * Static entry points for icon toasts. Every variant ends in showToast, so styling and threading
 * rules live there.
 */
object ToastHelper {

    /**
     * Aliases of the platform constants. The duration is passed straight to Toast, so use only
     * these two values.
     */
    const val LENGTH_SHORT = Toast.LENGTH_SHORT
    const val LENGTH_LONG = Toast.LENGTH_LONG

    /**
     * use showToast instead
     *
     * @param context
     * @param msg
     * @param icon
     */
    @Deprecated("use showToast instead")
    @JvmStatic
    fun showShortInfo(context: Context, msg: String, icon: Int) {
        showToast(context, msg, icon, LENGTH_SHORT)
    }

    /**
     * use showShortInfo instead
     */
    @Deprecated("use showShortInfo instead", replaceWith = ReplaceWith("showShortInfo(context, msg)", "com.didi.sdk.util.ToastHelper.showShortInfo"))
    @JvmStatic
    fun showShortInfo(context: Context, msg: String, subTitle: String) {
        // subTitle is ignored; only msg is shown.
        showShortInfo(context, msg)
    }

    /**
     * use showShortInfo instead
     * @param context
     * @param msg
     */
    @Deprecated("use showShortInfo instead", replaceWith = ReplaceWith("showShortInfo(context, msg)", "com.didi.sdk.util.ToastHelper.showShortInfo"))
    @JvmStatic
    fun showShortInfoText(context: Context, msg: String) {
        // Calls the nullable-String overload, so it shows an info icon and a short duration.
        showShortInfo(context, msg)
    }

    /**
     * Loading样式
     * @param context
     * @param msg
     */
    @JvmStatic
    fun showShortLoading(context: Context, msg: String) {
        showLoading(context, msg, LENGTH_SHORT)
    }

    /**
     * 警告
     * @param context
     * @param msgId
     */
    @JvmStatic
    fun showShortWaring(context: Context, msgId: Int) {
        // getString runs on the caller's thread before any thread switch. An unknown id throws
        // Resources.NotFoundException here.
        showWaring(context, context.resources.getString(msgId), LENGTH_SHORT)
    }

    /**
     * 警告
     * @param context context
     * @param msg
     */
    @JvmStatic
    fun showShortWaring(context: Context, msg: String?) {
        // A null message shows nothing and raises no error. The other nullable overloads behave
        // the same way.
        if (null != msg) {
            showWaring(context, msg, LENGTH_SHORT)
        }
    }

    /**
     * 显示带图标的 toast，不在主线程时切到主线程显示
     * @param context
     * @param msg
     * @param icon
     * @param duration
     */
    @SuppressLint("InflateParams")
    private fun showToast(context: Context, msg: CharSequence, icon: Int, duration: Int) {
        // The style is read on every call, so a style change applies from the next toast on.
        val styleManager = ProductControllerStyleManager.getInstance()
        val productStyle = styleManager.currentStyle
        var toastStyle = productStyle?.toastStyle

        // Used when there is no current style or it defines no toast style: the default layout,
        // centred, with no offset.
        if (null == toastStyle) {
            toastStyle = ProductControllerStyle.ToastStyle(R.layout.common_toast, Gravity.CENTER, 0, 0)
        }

        val task = ToastViewRunnable(context, toastStyle, icon, msg, duration)

        // Toast creation and the inflater it uses need a Looper thread. All calls are moved onto
        // the main thread: direct on main, otherwise posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run()
        } else {
            // The posted task is not tied to any lifecycle. It still runs after the caller is gone
            // and holds the Context until then.
            GlobalScope.launch(Dispatchers.Main) {
                task.run()
            }
        }
    }

    /**
     * use showToast instead
     *
     * @param context
     * @param msg
     * @param icon
     */
    @Deprecated("use showToast instead")
    @JvmStatic
    fun showWait(context: Context, msg: String, icon: Int) {
        showToast(context, msg, icon, LENGTH_SHORT)
    }

    /**
     * 警告
     * @param context
     * @param msg
     * @param dur
     */
    @JvmStatic
    fun showWaring(context: Context, msg: String, dur: Int) {
        showToast(context, msg, R.drawable.didi_common_toast_icon_waring, dur)
    }

    @JvmStatic
    fun show(context: Context, imgId: Int, msgId: Int, duration: Int) {
        // getText keeps styled spans in the resource. The other msgId overloads use getString,
        // which drops them.
        showToast(context, context.resources.getText(msgId), imgId, duration)
    }

    @JvmStatic
    fun show(context: Context, imgId: Int, msg: String, duration: Int) {
        showToast(context, msg, imgId, duration)
    }

    /**
     * 公共图片样式
     */
    enum class IconType {
        /**
         * Adding a constant makes the when in show(context, IconType, ...) non-exhaustive, and it
         * will not compile until a branch is added.
         */
        INFO, WARING, COMPLETE, ERROR
    }

    @JvmStatic
    fun show(context: Context, icon: IconType, msg: String, duration: Int) {
        when (icon) {
            IconType.INFO -> showInfo(context, msg, duration)
            IconType.WARING -> showWaring(context, msg, duration)
            IconType.ERROR -> showError(context, msg, duration)
            IconType.COMPLETE -> showCompleted(context, msg, duration)
        }
    }

    /**
     * 完成 Toast
     * @param context
     * @param msg
     * @param dur
     */
    @JvmStatic
    fun showCompleted(context: Context, msg: String, dur: Int) {
        showToast(context, msg, R.drawable.didi_common_toast_icon_complete, dur)
    }

    /**
     * 错误 toast
     * @param context
     * @param msg
     * @param dur
     */
    @JvmStatic
    fun showError(context: Context, msg: String, dur: Int) {
        showToast(context, msg, R.drawable.didi_common_toast_icon_error, dur)
    }

    /**
     * 信息 toast
     * @param context
     * @param msg
     * @param dur
     */
    @JvmStatic
    fun showInfo(context: Context, msg: String, dur: Int) {
        showToast(context, msg, R.drawable.didi_common_toast_icon_info, dur)
    }

    /**
     * Loading样式
     * @param context
     * @param msg
     * @param dur
     */
    @JvmStatic
    fun showLoading(context: Context, msg: String, dur: Int) {
        showToast(context, msg, R.drawable.didi_common_toast_icon_loading, dur)
    }

    /**
     * use showLongCompleted instead
     * @param context
     * @param msgId
     */
    @Deprecated("use showLongCompleted instead", replaceWith = ReplaceWith("showLongCompleted(context, context.resources.getString(msgId))", "com.didi.sdk.util.ToastHelper.showLongCompleted"))
    @JvmStatic
    fun showLongCompleteMessage(context: Context, msgId: Int) {
        showLongCompleted(context, context.resources.getString(msgId))
    }

    /**
     * use showLongCompleted instead
     * @param context
     * @param msg
     */
    @Deprecated("use showLongCompleted instead", replaceWith = ReplaceWith("showLongCompleted(context, msg)", "com.didi.sdk.util.ToastHelper.showLongCompleted"))
    @JvmStatic
    fun showLongCompleteMessage(context: Context, msg: String) {
        showLongCompleted(context, msg)
    }

    /**
     * 完成
     * @param context
     * @param msgId
     */
    @JvmStatic
    fun showLongCompleted(context: Context, msgId: Int) {
        showCompleted(context, context.resources.getString(msgId), Toast.LENGTH_LONG)
    }

    /**
     * 完成
     * @param context context
     * @param msg
     */
    @JvmStatic
    fun showLongCompleted(context: Context, msg: String?) {
        if (null != msg) {
            showCompleted(context, msg, Toast.LENGTH_LONG)
        }
    }

    /**
     * 异常
     * @param context
     * @param msgId
     */
    @JvmStatic
    fun showLongError(context: Context, msgId: Int) {
        showError(context, context.resources.getString(msgId), Toast.LENGTH_LONG)
    }

    /**
     * 异常
     * @param context context
     * @param msg
     */
    @JvmStatic
    fun showLongError(context: Context, msg: String?) {
        if (null != msg) {
            showError(context, msg, Toast.LENGTH_LONG)
        }
    }

    /**
     * 提示信息
     * @param context
     * @param msgId
     */
    @JvmStatic
    fun showLongInfo(context: Context, msgId: Int) {
        showInfo(context, context.resources.getString(msgId), Toast.LENGTH_LONG)
    }

    /**
     * 提示信息
     * @param context context
     * @param msg
     */
    @JvmStatic
    fun showLongInfo(context: Context, msg: String?) {
        if (null != msg) {
            showInfo(context, msg, Toast.LENGTH_LONG)
        }
    }

    /**
     * use showToast instead
     * @param context
     * @param msg
     * @param icon
     */
    @Deprecated("use showToast instead")
    @JvmStatic
    fun showLongInfo(context: Context, msg: String, icon: Int) {
        // Any drawable id is accepted. A custom style's layout may omit the icon view, and then
        // the icon is not shown.
        showToast(context, msg, icon, LENGTH_LONG)
    }

    /**
     * use showLongInfo instead
     * @param context
     * @param msg
     */
    @Deprecated("use showLongInfo instead", replaceWith = ReplaceWith("showLongInfo(context, msg)", "com.didi.sdk.util.ToastHelper.showLongInfo"))
    @JvmStatic
    fun showLongInfoText(context: Context, msg: String) {
        showLongInfo(context, msg)
    }

    /**
     * 长时间显示的Loading样式
     * @param context
     * @param msg
     */
    @JvmStatic
    fun showLongLoading(context: Context, msg: String) {
        showLoading(context, msg, LENGTH_LONG)
    }


    /**
     * 警告
     * @param context
     * @param msgId
     */
    @JvmStatic
    fun showLongWaring(context: Context, msgId: Int) {
        showWaring(context, context.resources.getString(msgId), Toast.LENGTH_LONG)
    }

    /**
     * 警告
     * @param context context
     * @param msg
     */
    @JvmStatic
    fun showLongWaring(context: Context, msg: String?) {
        if (null != msg) {
            showWaring(context, msg, Toast.LENGTH_LONG)
        }
    }

    /**
     * 完成
     * @param context
     * @param msgId
     */
    @JvmStatic
    fun showShortCompleted(context: Context, msgId: Int) {
        showCompleted(context, context.resources.getString(msgId), Toast.LENGTH_SHORT)
    }

    /**
     * 完成
     * @param context context
     * @param msg
     */
    @JvmStatic
    fun showShortCompleted(context: Context, msg: String?) {
        if (null != msg) {
            showCompleted(context, msg, Toast.LENGTH_SHORT)
        }
    }

    /**
     * 异常
     * @param context
     * @param msgId
     */
    @JvmStatic
    fun showShortError(context: Context, msgId: Int) {
        showError(context, context.resources.getString(msgId), Toast.LENGTH_SHORT)
    }

    /**
     * 异常
     * @param context context
     * @param msg
     */
    @JvmStatic
    fun showShortError(context: Context, msg: String?) {
        if (null != msg) {
            showError(context, msg, Toast.LENGTH_SHORT)
        }
    }

    /**
     * 提示信息
     * @param context
     * @param msgId
     */
    @JvmStatic
    fun showShortInfo(context: Context, msgId: Int) {
        showInfo(context, context.resources.getString(msgId), Toast.LENGTH_SHORT)
    }

    /**
     * 提示信息
     * @param context context
     * @param msg
     */
    @JvmStatic
    fun showShortInfo(context: Context, msg: String?) {
        if (null != msg) {
            showInfo(context, msg, Toast.LENGTH_SHORT)
        }
    }

}
