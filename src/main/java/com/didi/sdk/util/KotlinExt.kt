/*
 * Kotlin extensions that find and update child views, iterate ViewGroup children and JSONArray
 * entries, and add null-aware String and List helpers. toStringList builds on toList, which calls
 * a transform once per index in order and collects the results into a new ArrayList.
 */
package com.didi.sdk.util

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.json.JSONArray

fun View.findAndSetTextView(id: Int, txt: String?) = findViewById<TextView>(id).apply {
    // A null txt leaves the view's current text unchanged.
    txt?.let { text = it }
}

fun View.findAndSetVisibility(id: Int, visibility: Int) = findViewById<View>(id).apply {
    this.visibility = visibility
}


fun ViewGroup.forEach(block: (child: View) -> Unit) {
    val numChildren = childCount
    for (index in 0 until numChildren) {
        block(getChildAt(index))
    }

}

fun ViewGroup.forEach(block: (index: Int, child: View) -> Unit) {
    val numChildren = childCount
    for (index in 0 until numChildren) {
        block(index, getChildAt(index))
    }
}

/**
 * 遍历[JSONArray]
 * */
@Suppress("UNCHECKED_CAST")
inline fun <T> JSONArray.forEach(consumer: (value: T) -> Unit) {
    (0 until this.length()).forEach { consumer(get(it) as T) }
}

@Suppress("UNCHECKED_CAST")
inline fun <T> JSONArray.forEach(consumer: (index: Int, value: T) -> Unit) {
    (0 until length()).forEach {
        // The cast to T is unchecked, so a mismatched element fails only where the consumer uses
        // it.
        consumer.invoke(it, get(it) as T)
    }
}

/**当字符串为空或者null则返回[defaultValue]*/
fun String?.getOrDefault(defaultValue: String): String {
    // Null or empty input returns defaultValue, and the check above means !! never throws.
    return if (isNullOrEmpty()) defaultValue else this!!
}

/**
 * 对`List` 不为空则执行闭包
 */
inline fun <T> List<T>?.runIfNotNullOrEmpty(block: List<T>.() -> Unit) {
    // Null and empty lists skip block.
    if (this != null && size > 0)
        block(this)
}

fun <R> JSONArray.toList(transform: (arr: JSONArray, index: Int) -> R): List<R> {
    return ArrayList<R>().apply {
        for (i in 0 until length()) {
            add(transform(this@toList, i))
        }
    }
}

/**将[JSONArray]转成`List<String>`*/
fun JSONArray.toStringList(): List<String> {
    // optString turns non-string entries such as numbers into text rather than throwing.
    return toList { arr: JSONArray, index: Int -> arr.optString(index) }
}
