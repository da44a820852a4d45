/*
 * Records a named event with a map of details whose values may be null.
 */
package app.ultron.core

interface EventReporter {
    fun trackEvent(key: String, info: Map<String, Any?>)
}
