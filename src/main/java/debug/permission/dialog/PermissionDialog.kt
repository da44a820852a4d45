/*
 * Checks a set of runtime permissions and reports the outcome to a PermissionCallback, showing a
 * full-screen, non-cancelable tip dialog only while a system request is pending. show() sorts each
 * permission by its current state and takes one of three paths. The inner callback dismisses the
 * dialog, records each result and forwards it to the listener.
 */
package debug.permission.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import lib.app.common.util.ScreenUtils
import lib.permission.runtime.core.PermissionManager
import lib.permission.runtime.core.callback.PermissionCallback
import lib.permission.runtime.core.model.Permission
import lib.permission.runtime.core.model.PermissionRequest
import com.didi.commoninterfacelib.permission.IntentPermissionManager
import com.didi.iron.R
import com.didi.permission.core.PermissionCoreUtils
import com.didi.sdk.util.ToastHelper
import kotlin.jvm.JvmOverloads

/**
 * Desc: 权限弹窗
 */
class PermissionDialog @JvmOverloads constructor(context: Context, private val permissions: Array<String>, private val tips: Array<String>,
                       private var listener: PermissionCallback?, private var silent: Boolean = false) : Dialog(context, R.style.Dialog) {
    /**
     * Wraps the listener for requests made in show(); results are recorded with -1 for denied and
     * 0 for granted.
     */
    private val callback: PermissionCallback = object : PermissionCallback {
        override fun onDenied(result: Array<Permission>?) {
            dismiss()
            result?.forEach {
                PermissionCoreUtils.recordPermissionResult(context, it.permissionName, -1)
            }
            listener?.onDenied(result)
        }

        override fun onGranted(result: Array<Permission>?) {
            dismiss()
            result?.forEach {
                PermissionCoreUtils.recordPermissionResult(context, it.permissionName, 0)
            }
            listener?.onGranted(result)
        }
    }

    init {
        setupView()
    }

    private fun setupView() {
        // The back key cannot close the dialog; it stays until the request callback dismisses it.
        setCancelable(false)
        setContentView(R.layout.dialog_permission_tip)
        findViewById<TextView>(R.id.tipsTv).text = tips.joinToString(separator = "\n")
    }

    override fun onStart() {
        super.onStart()
        val attributes = window?.attributes
        attributes?.run {
            // Stretches the window to the full screen size, so the joined tips cover the screen
            // while the request runs.
            width = ScreenUtils.getScreenWidth(context)
            height = ScreenUtils.getScreenHeight(context)
        }
        window?.attributes = attributes
    }

    /**
     * 申请权限
     */
    override fun show() {
        val rejectPermissions = mutableListOf<String>()
        val requestPermissions = mutableListOf<String>()
        val grantedPermissions = mutableListOf<String>()
        permissions.forEach {
            when (PermissionCoreUtils.checkPermission(context, it)) {
                PermissionCoreUtils.PermRes.ALLOW_REQUEST -> requestPermissions.add(it)
                PermissionCoreUtils.PermRes.GRANTED -> grantedPermissions.add(it)
                PermissionCoreUtils.PermRes.REJECT_REQUEST -> rejectPermissions.add(it)
            }
        }

        // A rejected permission wins over the others: only the rejected ones are reported as
        // denied, nothing is requested, no result is recorded and the dialog is never shown.
        if (rejectPermissions.isNotEmpty()) { // 有权限被拒绝，比如：位置信息
            val denied = mutableListOf<Permission>().run {
                rejectPermissions.forEach {
                    // silent only suppresses these toasts, not the denied callback.
                    if (!silent) ToastHelper.showShortInfoText(context, IntentPermissionManager.getInstance().getPermissionDescription(it))
                    add(Permission.denied(it))
                }
                toTypedArray()
            }
            listener?.onDenied(denied)
        } else if (requestPermissions.isNotEmpty()) { // 有权限需要申请
            val requested = mutableListOf<Permission>().run {
                requestPermissions.forEach { add(Permission.of(it)) }
                toTypedArray()
            }
            // The request is started before super.show(), and the callback dismisses this dialog
            // later.
            PermissionManager.getInstance().request(PermissionRequest.build(*requested), callback)
            super.show()
        } else if (grantedPermissions.size == permissions.size) { // 如果权限均被授予
            val granted = mutableListOf<Permission>().run {
                grantedPermissions.forEach {
                    PermissionCoreUtils.recordPermissionResult(context, it, 0)
                    add(Permission.of(it))
                }
                toTypedArray()
            }
            listener?.onGranted(granted)
        }
    }
}
