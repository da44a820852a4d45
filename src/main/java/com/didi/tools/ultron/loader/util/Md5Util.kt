/*
 * Hashes a file with MD5 by streaming it through 8 KB reads, so the whole file is never held in
 * memory.
 */
package com.didi.tools.ultron.loader.util

import java.io.File
import java.security.MessageDigest

object Md5Util {
    /** The file's md5 as 32 lower-case hex digits. */
    @JvmStatic
    fun md5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                digest.update(buffer, 0, n)
            }
        }
        // %02x keeps leading zeros, so every byte gives exactly two digits.
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
