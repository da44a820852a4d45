/*
 * Starts native library loading with app-specific services filled in. It builds an event reporter
 * that forwards to the analytics SDK and a toggle checker backed by remote config. It also builds
 * a logger that writes both to the platform log and to a logger named "Ultron". These are merged
 * into the caller's configuration, which is then handed to Ultron.initialize.
 */
package app.ultron.start

import android.content.Context
import android.util.Log
import sdk.core.push.log.LoggerFactory
import app.sdk.apollo.ApolloConfigs
import app.ultron.core.EventReporter
import app.ultron.core.Logger
import app.ultron.core.ToggleChecker
import app.ultron.core.Ultron
import com.didichuxing.omega.sdk.Omega
import kotlin.jvm.JvmStatic
import kotlin.jvm.Synchronized
import kotlin.jvm.Throws

object UltronStarter {
    @JvmStatic
    @Throws(InterruptedException::class)
    fun launch(context: Context) {
        launchWithConfig(context, null)
    }

    @JvmStatic
    @Synchronized
    @Throws(InterruptedException::class)
    fun launchWithConfig(context: Context, base: Ultron.Configuration?) {
        val reporter = object : EventReporter {
            override fun trackEvent(key: String, info: Map<String, Any?>) {
                Omega.trackEvent(key, info)
            }
        }
        val controller = object : ToggleChecker {
            override fun isEnabled(key: String): Boolean {
                // If the remote group is not allowed, every key reads as disabled. Otherwise a
                // missing param defaults to 1 and counts as enabled, while a value such as 0
                // disables it.
                val group = ApolloConfigs.getToggle("app_ultron_so", true)
                if (!group.allow()) return false
                val switch = group.getExperiment().getParam(key, 1)
                return switch == 1
            }
        }

        val logger: Logger = object : Logger(3) {
            private val delegate = LoggerFactory.getLogger("Ultron")

            // Appends the first throwable's stack trace, if any
            private fun withStackTrace(t: Array<out Throwable>, msg: String): String {
                // For example, msg "boom" with two throwables becomes "boom error:" followed by
                // the first one's stack trace; the second is dropped.
                return if (t.isNotEmpty()) "$msg error:${Log.getStackTraceString(t[0])}" else msg
            }

            override fun verbose(tag: String, msg: String, vararg t: Throwable) {
                val realMsg = withStackTrace(t, msg)
                Log.println(Log.VERBOSE, tag, realMsg)
                // Verbose output goes to the delegate at debug level.
                delegate.debug(realMsg)
            }

            override fun debug(tag: String, msg: String, vararg t: Throwable) {
                val realMsg = withStackTrace(t, msg)
                Log.println(Log.DEBUG, tag, realMsg)
                delegate.debug(realMsg)
            }

            override fun info(tag: String, msg: String, vararg t: Throwable) {
                val realMsg = withStackTrace(t, msg)
                Log.println(Log.INFO, tag, realMsg)
                delegate.info(realMsg)
            }

            override fun warn(tag: String, msg: String, vararg t: Throwable) {
                val realMsg = withStackTrace(t, msg)
                Log.println(Log.WARN, tag, realMsg)
                delegate.warn(realMsg)
            }

            override fun error(tag: String, msg: String, vararg t: Throwable) {
                val realMsg = withStackTrace(t, msg)
                Log.println(Log.ERROR, tag, realMsg)
                delegate.error(realMsg)
            }
        }
        // Fields the caller left null take the starter's objects. For example, a base with only a
        // logger keeps that logger but gets this reporter and controller. Ultron keeps only the
        // first call's configuration.
        Ultron.initialize(context, when (base) {
            null -> Ultron.Configuration(logger, reporter, controller)
            else -> base.copy(
                logger = base.logger ?: logger,
                reporter = base.reporter ?: reporter,
                controller = base.controller ?: controller,
            )
        })
    }
}
