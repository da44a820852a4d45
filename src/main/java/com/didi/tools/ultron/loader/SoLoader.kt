/*
 * Loads native libraries by name, trying the system loader first and then copies installed through
 * SoInstaller, always loading a file's non-system ELF dependencies before the file itself. preInit
 * stores the application context and starts a background job that reads a JSON asset into the
 * records list and the experimental flag. doLoadLibrary and install join that job before reading
 * records. The remote entry points first check the app's native library directory, then either
 * fall back to packaged loading or download a record's file and verify it by md5. Start, success
 * and failure are reported through an optional Reporter, and loadedLibraries keeps already loaded
 * names so repeated calls return early.
 */
package com.didi.tools.ultron.loader

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.JsonReader
import app.ultron.core.LoadCallback as Callback
import app.ultron.core.Logger
import app.ultron.core.ToggleChecker as Controller
import app.ultron.core.Ultron
import com.didi.tools.ultron.loader.data.SoRecord
import com.didi.tools.ultron.loader.elf.DependencyParser
import com.didi.tools.ultron.loader.relinker.RelinkerLoader
import com.didi.tools.ultron.loader.util.Md5Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

/**
 * so动态加载类。
 */
@SuppressLint("StaticFieldLeak")
object SoLoader {

    /**
     * Records with this mode are preloaded by install, but only when their installed file already
     * exists.
     */
    private const val LOAD_MODE_BOOT = 0

    /**
     * Default mode for a config record that has no "mode" key.
     */
    private const val LOAD_MODE_LAZY = 1

    /**
     * Asset read by parseConfig; if it is missing, configFileExists becomes false and the remote
     * loads take the fallback path.
     */
    private const val CONFIG_FILENAME = "ultron_so_config.json"

    private val TAG = Logger.tag("SoLoader")

    /**
     * Bare names, without the "lib" prefix or ".so" suffix, matching what unmapLibraryName yields;
     * internalLoadLibrary skips these instead of loading them as dependencies.
     */
    private val SYSTEM_LIBS = arrayOf(
        "m",
        "amidi",
        "android",
        "mediandk",
        "binder_ndk",
        "c",
        "neuralnetworks",
        "stdc++",
        "EGL",
        "camera2ndk",
        "GLESv1_CM",
        "compiler_rt-extras",
        "sync",
        "GLESv2",
        "GLESv3",
        "dl",
        "vulkan",
        "z",
        "OpenMAXAL",
        "jnigraphics",
        "OpenSLES",
        "log",
        "aaudio"
    )

    /**
     * Set by preInit; doLoadLibrary and install join it so records are read only after parseConfig
     * ends. Reading it before preInit throws UninitializedPropertyAccessException.
     */
    private lateinit var initJob: Job

    /**
     * Application context; whether it is set is what the initialized flag reports.
     */
    private lateinit var context: Context

    /**
     * Set only by init, never by preInit; the report methods read it only when reporter is
     * non-null, which init sets at the same time.
     */
    private lateinit var eventKey: String

    /**
     * When null, every toggle check counts as enabled.
     */
    private var controller: Controller? = null

    /**
     * True as soon as preInit has run, even while parseConfig is still running or after it failed.
     */
    private val initialized: Boolean
        get() = ::context.isInitialized

    /**
     * Copy-on-write because loads happen on caller threads, async coroutines and install's IO job;
     * entries are the names exactly as passed in, so lookups are exact string matches.
     */
    private val loadedLibraries = CopyOnWriteArrayList<String>()

    /**
     * Plain list filled only on the init job; readers join initJob before searching it.
     */
    private val records = ArrayList<SoRecord>()

    /**
     * From the config; it makes install run SoInstaller.install and lets a failed remote load fall
     * back to the packaged library.
     */
    private var experimental = false

    /**
     * Null unless init found a reporter in the configuration; when null all reporting is skipped.
     */
    private var reporter: Reporter? = null

    /**
     * Starts true and turns false only when the config asset is missing.
     */
    private var configFileExists = true

    /**
     * 加载so库。
     */
    @JvmStatic
    @SuppressLint("UnsafeDynamicallyLoadedCode")
    @Throws(IOException::class)
    fun loadLibrary(libraryName: String) {
        Logger.get().debug(TAG, "Load library '$libraryName'")

        // An empty name is rejected before any load attempt.
        if (TextUtils.isEmpty(libraryName)) {
            throw IllegalArgumentException("Library name $libraryName is empty")
        }

        // A name already recorded returns without calling the system loader again.
        if (loadedLibraries.contains(libraryName)) {
            return
        }

        // The packaged library is tried first; the installed copy is tried only on
        // UnsatisfiedLinkError and only after preInit.
        try {
            // Try load library first
            System.loadLibrary(libraryName)
            Logger.get().debug(TAG, "Library '$libraryName' loaded normally")
            loadedLibraries.add(libraryName)
        } catch (error: UnsatisfiedLinkError) {
            if (initialized) {
                // Maybe so file installed, try load installed file.
                val soFile = SoInstaller.libraryFile(libraryName)
                // When the installed file is missing or preInit has not run, the original link
                // error is rethrown.
                if (soFile.exists()) {
                    internalLoadLibrary(soFile, libraryName)
                    return
                }
            }
            throw error
        }
    }

    /**
     * 远程加载so库。
     */
    @JvmStatic
    fun loadLibraryRemote(libraryName: String, callback: Callback) {
        Logger.get().debug(TAG, "Load library remote '$libraryName'")

        if (TextUtils.isEmpty(libraryName)) {
            throw IllegalArgumentException("Library name $libraryName is empty")
        }

        // Milliseconds since process start, or -1 below API 24, where Process.getStartUptimeMillis
        // is unavailable.
        val processTime: Long
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            processTime = SystemClock.uptimeMillis() - Process.getStartUptimeMillis()
        } else {
            processTime = -1
        }
        val startTime = System.currentTimeMillis()

        reportLoadStart(libraryName, processTime)

        // Without initialization or a config file there are no records, so a remote download
        // cannot succeed.
        val runDegradeLoadLogic = !initialized || !configFileExists
        if (runDegradeLoadLogic) {
            Logger.get().warn(TAG, "SoLoader is not initialized properly, use fallback load")
        }

        // Toggle key checked for the blocking variant; a null controller allows it.
        val isAllow = controller?.isEnabled("loadLibraryRemote") ?: true
        if (!isAllow) {
            Logger.get().warn(TAG, "SoLoader loadLibraryRemote is not allowed, use fallback load")
        }

        // 未初始化时没有context，直接走兜底加载
        val checkResult = if (initialized) checkSoExist(context, libraryName) else Result.success(false)
        // A true result means the library was found in the app's native directory and loaded;
        // false means it still needs loading; a failure means that file existed but failed to
        // load, and it is reported without trying any other path.
        when {
            checkResult.isSuccess -> {
                if (checkResult.getOrThrow()) {
                    reportLoadSuccess(libraryName, processTime, startTime)
                    callback.onSuccess()
                    return
                } else {
                    // 需要进行加载
                    if (runDegradeLoadLogic || !isAllow) {
                        // 没有初始化成功或者开关没打开，走兜底逻辑来加载
                        val fallbackResult = fallbackLoad(libraryName, true)
                        // A Result is either success or failure, so exactly one callback fires.
                        if (fallbackResult.isSuccess) {
                            reportLoadSuccess(libraryName, processTime, startTime)
                            callback.onSuccess()
                        }
                        fallbackResult.exceptionOrNull()?.let {
                            reportLoadFailure(libraryName, it, processTime)
                            callback.onError(it)
                        }
                        return
                    }

                    // 标准远程加载逻辑
                    runCatching {
                        // Blocks the calling thread until doLoadLibrary completes, which can
                        // include waiting for the config job and a download.
                        runBlocking {
                            doLoadLibrary(libraryName).exceptionOrNull()?.let {
                                // With experimental on, the packaged library is loaded through
                                // System.loadLibrary; if that also throws, its error replaces the
                                // remote one in onFailure.
                                if (experimental) {
                                    // 启用了实验特性的逻辑，远程加载失败后会走打包so库兜底
                                    fallbackLoad(libraryName, false).getOrThrow()
                                } else {
                                    // 没开启实验特性，远程加载失败就抛出异常
                                    throw it
                                }
                            }
                        }
                    }.onSuccess {
                        reportLoadSuccess(libraryName, processTime, startTime)
                        callback.onSuccess()
                    }.onFailure {
                        reportLoadFailure(libraryName, it, processTime)
                        callback.onError(it)
                    }
                }
            }
            checkResult.isFailure -> {
                checkResult.exceptionOrNull()?.let {
                    reportLoadFailure(libraryName, it, processTime)
                    callback.onError(it)
                }
            }
        }
    }

    /**
     * 异步的方式远程加载so库
     * @param callback 回调函数
     */
    @JvmStatic
    fun loadLibraryRemoteAsync(libraryName: String, callback: Callback?) =
        GlobalScope.launch(Dispatchers.Default) {
            // Runs on Dispatchers.Default and returns the Job. An empty name throws inside the
            // coroutine rather than at the call site, and no callback is invoked.
            Logger.get().debug(TAG, "Load library remote async '$libraryName'")

            if (TextUtils.isEmpty(libraryName)) {
                throw IllegalArgumentException("Library name $libraryName is empty")
            }

            val processTime: Long
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                processTime = SystemClock.uptimeMillis() - Process.getStartUptimeMillis()
            } else {
                processTime = -1
            }
            val startTime = System.currentTimeMillis()

            reportLoadStart(libraryName, processTime)

            // The negation of the blocking variant's degrade flag.
            val canBeLoaded = initialized && configFileExists
            if (!canBeLoaded) {
                Logger.get().warn(TAG, "SoLoader is not initialized properly, use fallback load")
            }

            // Toggle key for the async variant, separate from the blocking one.
            val isAllow = controller?.isEnabled("loadLibraryRemoteAsync") ?: true
            if (!isAllow) {
                Logger.get().warn(TAG, "SoLoader loadLibraryRemoteAsync is not allowed, use fallback load")
            }

            // 未初始化时没有context，直接走兜底加载
            val checkResult = if (initialized) checkSoExist(context, libraryName) else Result.success(false)
            // Same three outcomes as loadLibraryRemote; callbacks go through callbackSuccess and
            // callbackFailure, which switch to the main thread and accept a null callback.
            when {
                checkResult.isSuccess -> {
                    if (checkResult.getOrThrow()) {
                        reportLoadSuccess(libraryName, processTime, startTime)
                        callbackSuccess(callback)
                        return@launch
                    } else {
                        if (!canBeLoaded || !isAllow) {
                            val fallbackResult = fallbackLoad(libraryName, true)
                            if (fallbackResult.isSuccess) {
                                reportLoadSuccess(libraryName, processTime, startTime)
                                callbackSuccess(callback)
                            }
                            fallbackResult.exceptionOrNull()?.let {
                                reportLoadFailure(libraryName, it, processTime)
                                callbackFailure(callback, it)
                            }
                            return@launch
                        }

                        // 标准远程加载逻辑
                        runCatching {
                            // Already inside a coroutine, so doLoadLibrary is called without
                            // runBlocking.
                            doLoadLibrary(libraryName).exceptionOrNull()?.let {
                                if (experimental) {
                                    // 启用了实验特性的逻辑，远程加载失败后会走打包so库兜底
                                    fallbackLoad(libraryName, false).getOrThrow()
                                } else {
                                    // 没开启实验特性，远程加载失败就抛出异常
                                    throw it
                                }
                            }
                        }.onSuccess {
                            reportLoadSuccess(libraryName, processTime, startTime)
                            callbackSuccess(callback)
                        }.onFailure {
                            reportLoadFailure(libraryName, it, processTime)
                            callbackFailure(callback, it)
                        }
                        return@launch
                    }
                }
                checkResult.isFailure -> {
                    checkResult.exceptionOrNull()?.let {
                        reportLoadFailure(libraryName, it, processTime)
                        callbackFailure(callback, it)
                    }
                }
            }
        }

    /**
     * 加载so文件及其依赖库。
     */
    @SuppressLint("UnsafeDynamicallyLoadedCode")
    @Throws(IOException::class)
    private fun internalLoadLibrary(soFile: File, libraryName: String) {
        // Each needed dependency is loaded first through loadLibrary, recursively. For example, if
        // libfoo.so needs libbar.so and libc.so, "bar" is loaded and "c" is skipped as a system
        // library, then libfoo.so itself is loaded.
        try {
            val dependencies = DependencyParser(soFile).use { parser ->
                parser.parseNeededDependencies()
            }
            dependencies.forEach {
                // Expects each needed entry in "libX.so" form; "libbar.so" becomes "bar".
                val dependency = unmapLibraryName(it)
                if (!SYSTEM_LIBS.contains(dependency)) {
                    Logger.get().debug(TAG, "Load dependency library '$it' for '$libraryName'")
                    loadLibrary(dependency)
                }
            }
        } catch (e: Throwable) {
            // The error is logged and rethrown, so this library is not loaded and not recorded,
            // while dependencies loaded before the failure stay loaded.
            Logger.get().error(TAG, "Load dependency library for $libraryName err", e)
            throw e
        }
        Logger.get().debug(TAG, "System load '$libraryName' with file $soFile")
        System.load(soFile.absolutePath)
        Logger.get().debug(TAG, "System load '$libraryName' success")
        // Recorded only after System.load returns without error.
        loadedLibraries.add(libraryName)
    }

    /**
     * Drops the first three and last three characters without checking them: "libfoo.so" becomes
     * "foo". A name shorter than six characters throws StringIndexOutOfBoundsException.
     */
    private fun unmapLibraryName(mappedLibraryName: String): String {
        return mappedLibraryName.substring(3, mappedLibraryName.length - 3)
    }

    /**
     * Normalizes a name to a file name: "libfoo" becomes mapLibraryName("foo"), "libfoo.so" is
     * kept, and "foo" becomes mapLibraryName("foo"). On Android all three give "libfoo.so".
     */
    private fun mapLibraryName(libraryName: String): String {
        if (libraryName.startsWith("lib") && !libraryName.endsWith(".so")) {
            return System.mapLibraryName(libraryName.substring(libraryName.indexOf("lib")+3, libraryName.length))
        }

        return if (libraryName.startsWith("lib") && libraryName.endsWith(".so")) {
            libraryName
        } else {
            System.mapLibraryName(libraryName)
        }
    }

    /**
     * Looks only in the app's nativeLibraryDir. "libfoo" checks libfoo.so and, if it exists, loads
     * it and records it as "foo".
     */
    private fun checkSoExist(context: Context, libraryName: String): Result<Boolean> {
        val libFile = File(context.applicationInfo.nativeLibraryDir, mapLibraryName(libraryName))
        if (libFile.exists()) {
            // 本地已经存在该so文件，则直接进行加载
            val simpleLibName = if (libraryName.startsWith("lib")) {
                libraryName.substring(3)
            } else {
                libraryName
            }
            return runCatching {
                internalLoadLibrary(libFile, simpleLibName)
            }.map {
                true
            }.recover {
                // The lambda returns from checkSoExist itself, so the loading error becomes the
                // function's failure result.
                return Result.failure(it)
            }
        }

        // False only means the file is absent; the caller decides how to load it.
        return Result.success(false)
    }

    /**
     * Every exception thrown in the body, including LibraryLoadException, ends up as the Result's
     * failure.
     */
    private suspend fun doLoadLibrary(libraryName: String) = runCatching {
        if (loadedLibraries.contains(libraryName)) {
            Logger.get().warn(TAG, "Library '$libraryName' already loaded")
            return@runCatching
        }

        val soFile = SoInstaller.libraryFile(libraryName)

        // 查询配置文件里面，是否配置了该库
        val soLibName = mapLibraryName(libraryName)
        // The record lookup uses SoInstaller's adjusted file name and needs an exact match with a
        // config "name".
        val modLibName = SoInstaller.workaroundLibName(soLibName)

        // join returns normally even if parseConfig failed, so a broken config shows up here as
        // "Couldn't find record".
        initJob.join()
        val soRecord = records.find {
            it.name == modLibName
        } ?: throw LibraryLoadException(libraryName, "Couldn't find record")

        val exists = soFile.exists()
        val md5 = if (exists) {
            Md5Util.md5(soFile)
        } else {
            null
        }
        // Downloads when the file is missing or its md5 differs from the record. The downloaded
        // file is not rechecked here before loading.
        if (!exists || md5 != soRecord.md5) {
            Logger.get().debug(TAG, "Invalid $libraryName file exits=$exists md5=$md5")
            SoInstaller.download(soRecord).exceptionOrNull()?.let {
                throw  LibraryLoadException(libraryName, "Couldn't download library file:${it.message}")
            }
        }
        Logger.get().debug(TAG, "Trying load library '$libraryName' with file $soFile")
        // Loads from SoInstaller's path, dependencies first.
        internalLoadLibrary(soFile, libraryName)
    }

    /**
     * ReLinker needs the context, so it is used only after preInit; otherwise this is plain
     * System.loadLibrary. Any Throwable becomes the failure.
     */
    private fun fallbackLoad(libraryName: String, relinker: Boolean = true): Result<Unit> {
        return runCatching {
            if (initialized && relinker) {
                Logger.get().debug(TAG, "Fallback load '$libraryName' with ReLinker")
                RelinkerLoader.loadLibrary(context, libraryName)
            } else {
                Logger.get().debug(TAG, "Fallback load '$libraryName' with System")
                System.loadLibrary(libraryName)
            }
        }
    }

    /**
     * Expected shape: an object with an optional "experimental" boolean and a "records" array of
     * objects with "name", "url", "md5" and an optional "mode" integer. Unknown keys are skipped
     * at both levels.
     */
    private fun parseConfig() {
        val configInputStream = try {
            context.assets.open(CONFIG_FILENAME)
        } catch (e: FileNotFoundException) {
            Logger.get().warn(TAG, "Config file $CONFIG_FILENAME not exits")
            configFileExists = false
            return
        }
        try {
            with(JsonReader(InputStreamReader(configInputStream))) {
                beginObject()
                while (hasNext()) {
                    when (nextName()) {
                        "experimental" -> {
                            experimental = nextBoolean()
                        }

                        "records" -> {
                            beginArray()
                            while (hasNext()) {
                                beginObject()
                                // Parse object
                                var name: String? = null
                                var url: String? = null
                                var md5: String? = null
                                var mode = LOAD_MODE_LAZY
                                while (hasNext()) {
                                    when (nextName()) {
                                        "name" -> {
                                            name = nextString()
                                        }

                                        "url" -> {
                                            url = nextString()
                                        }

                                        "md5" -> {
                                            md5 = nextString()
                                        }

                                        "mode" -> {
                                            mode = nextInt()
                                        }

                                        else -> skipValue()
                                    }
                                }
                                // A record missing name, url or md5 throws here; records added
                                // before it remain in the list.
                                records.add(SoRecord(name!!, url!!, md5!!, mode))
                                endObject()
                            }
                            endArray()
                        }

                        else -> skipValue()
                    }
                }
                endObject()
            }
        } catch (e: Exception) {
            // Thrown on initJob's coroutine, not to preInit's caller; joiners still resume
            // normally.
            throw IllegalStateException("Failed to parse config", e)
        } finally {
            // Closing the asset stream in finally releases it on both success and parse failure.
            configInputStream.close()
        }
    }

    /**
     * 上报so库加载失败。
     */
    private fun reportLoadFailure(libraryName: String, throwable: Throwable, processTime: Long) {
        // Launched on GlobalScope so reporting never delays loading or the callbacks; reports may
        // run in any order.
        reporter?.let { event ->
            GlobalScope.launch {
                event.reportLoadFailure(eventKey, libraryName, throwable, processTime)
            }
        }
    }

    /**
     * 上报开始加载so库。
     */
    private fun reportLoadStart(libraryName: String, processTime: Long) {
        // Same fire-and-forget pattern as the failure report.
        reporter?.let { event ->
            GlobalScope.launch {
                event.reportLoadStart(eventKey, libraryName, processTime)
            }
        }
    }

    /**
     * 上报so库加载成功。
     */
    private fun reportLoadSuccess(libraryName: String, processTime: Long, startTime: Long) {
        // startTime is passed on so the reporter can derive the load duration.
        reporter?.let { event ->
            GlobalScope.launch {
                event.reportLoadSuccess(eventKey, libraryName, processTime, startTime)
            }
        }
    }

    /**
     * 初始化so加载类。
     */
    internal fun init(ctx: Context) {
        // Copies reporter, controller and eventKey from Ultron's configuration before preInit; if
        // preInit already ran, only these fields change.
        Logger.get().debug(TAG, "init")
        val config = Ultron.getConfiguration()
        this.reporter = config.reporter?.let { Reporter(it) }
        this.controller = config.controller
        this.eventKey = config.soLoaderEventKey

        preInit(ctx)
    }

    /**
     * 预初始化so加载类，尽早调用，最好在启动前阶段。
     * 主要预加载so加载列表与配置。
     */
    internal fun preInit(ctx: Context) {
        // This function is designed to be called as soon as possible and initialization
        // should never been run twice.
        if (initialized) {
            // A second call, even with a different context, is ignored.
            return
        }
        Logger.get().debug(TAG, "preInit")
        // The application context is kept so this object does not hold on to an Activity.
        this.context = ctx.applicationContext
        // Config parsing runs off the caller's thread; everything that needs records joins this
        // job.
        initJob = GlobalScope.launch(Dispatchers.Default) {
            parseConfig()
        }
    }

    /**
     * 等待下载和内置so加载完成。
     */
    @Throws(InterruptedException::class)
    internal fun install() {
        // Blocks the caller until the config is parsed, the boot-mode preloads and the
        // experimental install finish, and the internal libraries are loaded.
        runBlocking {
            initJob.join()
            Logger.get().debug(TAG, "install")
            // Runs at the same time as installJob on the IO dispatcher.
            val preloadJob = launch(Dispatchers.IO) {
                // Packaged libraries those are 'LOAD_MODE_BOOT' and real exits should be load.
                records.filter { it.loadMode == LOAD_MODE_BOOT }.forEach { record ->
                    val name = if (record.name.startsWith("lib") && record.name.endsWith(".so")) {
                        /**
                         * "libfoo.so" becomes "foo", the form loadLibrary and
                         * SoInstaller.libraryFile take.
                         */
                        unmapLibraryName(record.name)
                    } else {
                        record.name
                    }
                    // Only the installed file is checked, but loadLibrary still tries the packaged
                    // library first.
                    if (SoInstaller.libraryFile(name).exists()) {
                        // Preload failures are only logged, so one bad library does not stop the
                        // others.
                        runCatching {
                            Logger.get().debug(TAG, "Preload packaged library '$name'")
                            loadLibrary(name)
                        }.onSuccess {
                            Logger.get().debug(TAG, "Preload $name success")
                        }.onFailure { error ->
                            Logger.get().error(TAG, "Preload $name failed", error)
                        }
                    }
                }
            }
            // SoInstaller.install runs only when the config enables experimental.
            val installJob = launch(Dispatchers.IO) {
                Logger.get().debug(TAG, "Install internal libraries")
                // Install stub so for experimental
                if (experimental) {
                    SoInstaller.install(this@SoLoader.context)
                    Logger.get().debug(TAG, "Install internal libraries complete")
                }
            }
            // Internal libraries are loaded only after both jobs finish, so an installed copy can
            // be found.
            joinAll(preloadJob, installJob)
            Logger.get().debug(TAG, "Preload internal libraries")
            // A failure here is not caught and propagates out of runBlocking to install's caller.
            SoInstaller.internalLibraries.forEach {
                Logger.get().debug(TAG, "Preload internal library '$it'")
                loadLibrary(it)
            }
        }
    }

    /**
     * Suspends until onError has run on the main thread; a null callback is skipped.
     */
    private suspend fun callbackFailure(callback: Callback?, throwable: Throwable) {
        callback?.let {
            withContext(Dispatchers.Main) {
                it.onError(throwable)
            }
        }
    }

    /**
     * Same main-thread delivery for onSuccess.
     */
    private suspend fun callbackSuccess(callback: Callback?) {
        callback?.let {
            withContext(Dispatchers.Main) {
                it.onSuccess()
            }
        }
    }

}
