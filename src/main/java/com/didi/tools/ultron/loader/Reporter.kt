package com.didi.tools.ultron.loader

import app.ultron.core.EventReporter

/**
 * Reports each load (start, success with its cost, failure with its error) as one tracking event
 * under the configured event key.
 */
class Reporter(private val reporter: EventReporter) {

    fun reportLoadStart(eventKey: String, libraryName: String, processTime: Long) {
        reporter.trackEvent(eventKey, mapOf("library" to libraryName, "state" to "start", "process_time" to processTime))
    }

    fun reportLoadSuccess(eventKey: String, libraryName: String, processTime: Long, startTime: Long) {
        reporter.trackEvent(eventKey, mapOf("library" to libraryName, "state" to "success",
            "process_time" to processTime, "cost" to System.currentTimeMillis() - startTime))
    }

    fun reportLoadFailure(eventKey: String, libraryName: String, throwable: Throwable, processTime: Long) {
        reporter.trackEvent(eventKey, mapOf("library" to libraryName, "state" to "failure",
            "process_time" to processTime, "error" to throwable.toString()))
    }
}
