/*
 * Holds the process-wide settings for native library loading and starts that loading once. The
 * first initialize call stores a copy of the given configuration, or defaults. It then installs
 * the configured logger or a default one at the configured minimum level and logs the config.
 * Last, it sets up and installs the library loader, in that order; later calls do nothing.
 */
package app.ultron.core

import android.content.Context
import com.didi.tools.ultron.loader.SoLoader
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmName
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import kotlin.jvm.Synchronized
import kotlin.jvm.Throws

object Ultron {
    data class Configuration @JvmOverloads constructor(
        val logger: Logger? = null,
        val reporter: EventReporter? = null,
        val controller: ToggleChecker? = null,
        /** loading 埋点事件 key */
        val soLoaderEventKey: String = "tech_ultron_load",
        val minloggingLevel: Int = 2,
        /** 网络探测地址 */
        val networkCheckUrl: String = "https://img.static.example/static/businessapp/accesscheck"
    )

    @get:JvmName("configurationOrDefault")
    private var configuration: Configuration? = null
        get() {
            // Until initialize runs, reading the settings creates and keeps a default
            // configuration; the first initialize then replaces it.
            if (field == null) {
                field = Configuration()
            }
            return field
        }

    fun getConfiguration(): Configuration = configuration!!

    private val initialized = AtomicBoolean(false)

    @JvmStatic
    @Throws(InterruptedException::class)
    fun start(context: Context) {
        initialize(context, null)
    }

    @JvmStatic
    @Throws(InterruptedException::class)
    @Synchronized
    fun initialize(context: Context, config: Configuration?) {
        // Only the first call passes; later calls, even with another configuration, leave
        // everything unchanged.
        if (initialized.compareAndSet(false, true)) {
            configuration = config?.copy() ?: Configuration()
            Logger.install(configuration!!.logger ?: Logger.Default(configuration!!.minloggingLevel))
            Logger.instance().info(
                "UltronInitializer",
                "init version=0.0.17.2 config=${config} "
            )
            SoLoader.init(context)
            SoLoader.install()
        }
    }
}
