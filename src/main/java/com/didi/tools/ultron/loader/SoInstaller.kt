package com.didi.tools.ultron.loader

import android.content.Context
import app.base.util.ContextHolder
import app.net.client.BackendRedirect
import com.didi.tools.ultron.loader.data.SoRecord
import com.didi.tools.ultron.loader.util.Md5Util
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Where the loader keeps library files: the app's "lib" folder, which ReLinker also searches.
 * Records are named per CPU architecture ("<os.arch>/libfoo.so"); downloads are checked against
 * their record's md5 before they are kept.
 */
internal object SoInstaller {
    private const val ASSET_DIR = "ultron"

    private val client by lazy { OkHttpClient.Builder().addInterceptor(BackendRedirect.INSTANCE).build() }

    /** Bare names of the packaged libraries install() put in place. */
    val internalLibraries = CopyOnWriteArrayList<String>()

    private fun dir(): File = ContextHolder.getAppContext().getDir("lib", Context.MODE_PRIVATE)

    fun libraryFile(libraryName: String): File = File(dir(), System.mapLibraryName(libraryName))

    fun workaroundLibName(soLibName: String): String = System.getProperty("os.arch") + "/" + soLibName

    fun download(record: SoRecord): Result<Unit> = runCatching {
        val fileName = record.name.substringAfterLast('/')
        val target = File(dir(), fileName)
        val temp = File(dir(), "$fileName.download")
        client.newCall(Request.Builder().url(record.url).build()).execute().use { response ->
            val body = response.body()
            if (!response.isSuccessful || body == null) throw IOException("HTTP ${response.code()} for ${record.url}")
            temp.outputStream().use { out -> body.byteStream().copyTo(out) }
        }
        val md5 = Md5Util.md5(temp)
        if (md5 != record.md5) {
            temp.delete()
            throw IOException("md5 mismatch: expected ${record.md5}, got $md5")
        }
        if (!temp.renameTo(target)) throw IOException("Cannot keep $target")
    }

    /** Copies the libraries packaged for this architecture into place, once each. */
    fun install(context: Context) {
        val assetDir = ASSET_DIR + "/" + System.getProperty("os.arch")
        val names = context.assets.list(assetDir) ?: return
        for (name in names) {
            val target = File(dir(), name)
            if (!target.exists()) {
                val temp = File(dir(), "$name.tmp")
                context.assets.open("$assetDir/$name").use { input -> temp.outputStream().use { input.copyTo(it) } }
                if (!temp.renameTo(target)) throw IOException("Cannot keep $target")
            }
            internalLibraries.addIfAbsent(name.removePrefix("lib").removeSuffix(".so"))
        }
    }
}
