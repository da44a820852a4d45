/*
 * Defines a five-level logging interface and a Default logger that writes to android.util.Log. The
 * companion holds the logger in use for the whole process. install replaces it for every later
 * instance() and get() call, and both of those return the same object. Until a logger is
 * installed, the companion holds a Default at info level.
 */
package app.ultron.core

import android.util.Log
import kotlin.jvm.JvmStatic

/**
 * Log of the native library loader. One logger is installed at start and read through
 * instance()/get(); levels are android.util.Log's (2 verbose .. 6 error).
 */
abstract class Logger(val level: Int) {
    abstract fun verbose(tag: String, msg: String, vararg t: Throwable)

    abstract fun debug(tag: String, msg: String, vararg t: Throwable)

    abstract fun info(tag: String, msg: String, vararg t: Throwable)

    abstract fun warn(tag: String, msg: String, vararg t: Throwable)

    abstract fun error(tag: String, msg: String, vararg t: Throwable)

    /** Writes to android.util.Log, dropping messages below its level. */
    open class Default(level: Int) : Logger(level) {
        private fun log(priority: Int, tag: String, msg: String, t: Array<out Throwable>) {
            // Priorities use Log's numbers, so at level 4 (INFO), verbose (2) and debug (3) are
            // dropped, while info, warn and error pass.
            if (priority < level) return
            // Only the first throwable's stack trace is added to the message.
            Log.println(priority, tag, if (t.isEmpty()) msg else msg + "\n" + Log.getStackTraceString(t[0]))
        }

        override fun verbose(tag: String, msg: String, vararg t: Throwable) = log(Log.VERBOSE, tag, msg, t)

        override fun debug(tag: String, msg: String, vararg t: Throwable) = log(Log.DEBUG, tag, msg, t)

        override fun info(tag: String, msg: String, vararg t: Throwable) = log(Log.INFO, tag, msg, t)

        override fun warn(tag: String, msg: String, vararg t: Throwable) = log(Log.WARN, tag, msg, t)

        override fun error(tag: String, msg: String, vararg t: Throwable) = log(Log.ERROR, tag, msg, t)
    }

    companion object {
        /**
         * Volatile so that a logger installed on one thread is seen by readers on other threads.
         */
        @Volatile
        private var installed: Logger = Default(Log.INFO)

        @JvmStatic
        fun install(logger: Logger) {
            installed = logger
        }

        @JvmStatic
        fun instance(): Logger = installed

        @JvmStatic
        fun get(): Logger = installed

        /**
         * For example, tag("Loader") gives "Ultron.Loader".
         */
        @JvmStatic
        fun tag(name: String): String = "Ultron.$name"
    }
}
