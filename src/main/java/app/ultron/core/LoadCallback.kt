/*
 * Reports the outcome of a load: plain success, or failure carrying its throwable.
 */
package app.ultron.core

interface LoadCallback {
    fun onSuccess()

    fun onError(throwable: Throwable)
}
