/*
 * Mutable holder for a reply's success, message, status and code.
 */
package app.model

/**
 * status defaults to 0, and the others default to null.
 */
data class CommonBean(
    var success: String? = null,
    var msg: String? = null,
    var status: Int? = 0,
    var code: String? = null
)
