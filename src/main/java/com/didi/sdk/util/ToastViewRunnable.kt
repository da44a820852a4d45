/*
 * Inflates the style's toast layout asynchronously, then in the callback sets the icon and message
 * and shows a Toast with the style's duration, gravity and offsets; ToastHelper builds it and runs
 * it on the main thread.
 */
package com.didi.sdk.util

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import com.didi.iron.R
import productstyle.ProductControllerStyle

class ToastViewRunnable(private val context: Context,
                        private val style: ProductControllerStyle.ToastStyle,
                        private val iconRes: Int,
                        private val message: CharSequence,
                        private val duration: Int) : Runnable {

    override fun run() {
        AsyncLayoutInflater(context).inflate(style.layoutId, null) { view, _, _ ->
            view.findViewById<ImageView>(R.id.icon)?.setImageResource(iconRes)
            view.findViewById<TextView>(R.id.message).text = message

            val toast = Toast(context)
            toast.duration = duration
            toast.view = view
            toast.setGravity(style.gravity, style.xOffset, style.yOffset)
            toast.show()
        }
    }
}
