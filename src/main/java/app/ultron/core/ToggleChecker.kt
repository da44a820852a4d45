/*
 * Answers whether the feature switch named by a key is turned on.
 */
package app.ultron.core

interface ToggleChecker {
    fun isEnabled(key: String): Boolean
}
