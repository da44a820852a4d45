/*
 * Lists the library names an ELF shared object declares as DT_NEEDED. The ident bytes give the
 * word size and byte order. The program headers give the PT_DYNAMIC segment and the PT_LOAD
 * segments. The dynamic entries give the name offsets and the string table address, and a load
 * segment turns that address into a file offset for reading each name. Callers close the parser to
 * release the file.
 */
package com.didi.tools.ultron.loader.elf

import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Reads the libraries an ELF shared object needs (its DT_NEEDED entries), 32 or 64 bit, either
 * byte order.
 */
class DependencyParser(file: File) : Closeable {
    private val input = RandomAccessFile(file, "r")

    @Throws(IOException::class)
    fun parseNeededDependencies(): List<String> {
        val ident = read(0, 16)
        // getInt here reads big-endian, ByteBuffer's default, so it matches the magic 0x7f 'E' 'L'
        // 'F' whatever the file's own byte order is.
        if (ident.getInt(0) != 0x7f454c46) throw IOException("Not an ELF file")
        val is64 = ident.get(4).toInt() == 2
        val order = if (ident.get(5).toInt() == 2) ByteOrder.BIG_ENDIAN else ByteOrder.LITTLE_ENDIAN
        val header = read(0, if (is64) 64 else 52).order(order)
        // 32-bit offsets are masked so that values past 2 GB stay positive.
        val phOff = if (is64) header.getLong(32) else header.getInt(28).toLong() and 0xffffffffL
        val phEntSize = header.getShort(if (is64) 54 else 42).toInt() and 0xffff
        val phNum = header.getShort(if (is64) 56 else 44).toInt() and 0xffff

        // Program headers: PT_LOAD maps addresses to file offsets, PT_DYNAMIC holds the entries.
        val loads = ArrayList<LongArray>()
        var dynamic: LongArray? = null
        for (i in 0 until phNum) {
            // Header i starts at phOff + i * phEntSize; for example, phOff 64 with 56-byte entries
            // puts header 2 at 176.
            val ph = read(phOff + i.toLong() * phEntSize, phEntSize).order(order)
            val type = ph.getInt(0)
            val offset = if (is64) ph.getLong(8) else ph.getInt(4).toLong() and 0xffffffffL
            val vaddr = if (is64) ph.getLong(16) else ph.getInt(8).toLong() and 0xffffffffL
            val fileSize = if (is64) ph.getLong(32) else ph.getInt(16).toLong() and 0xffffffffL
            when (type) {
                PT_LOAD -> loads.add(longArrayOf(offset, vaddr, fileSize))
                PT_DYNAMIC -> dynamic = longArrayOf(offset, vaddr, fileSize)
            }
        }
        // Without PT_DYNAMIC there are no dynamic entries, so the result is an empty list.
        val dyn = dynamic ?: return emptyList()

        val entrySize = if (is64) 16 else 8
        val entries = read(dyn[0], dyn[2].toInt()).order(order)
        val needed = ArrayList<Long>()
        var strTab = -1L
        var pos = 0
        while (pos + entrySize <= dyn[2]) {
            val tag = if (is64) entries.getLong(pos) else entries.getInt(pos).toLong()
            val value = if (is64) entries.getLong(pos + 8) else entries.getInt(pos + 4).toLong() and 0xffffffffL
            // DT_NULL ends the table even if the segment has bytes left.
            if (tag == DT_NULL) break
            if (tag == DT_NEEDED) needed.add(value)
            if (tag == DT_STRTAB) strTab = value
            pos += entrySize
        }
        if (needed.isEmpty()) return emptyList()
        if (strTab < 0) throw IOException("No string table")
        val load = loads.firstOrNull { strTab >= it[1] && strTab < it[1] + it[2] }
            ?: throw IOException("String table outside the file")
        // Example: strTab 0x10200 inside a load with vaddr 0x10000 and offset 0x200 gives file
        // offset 0x400.
        val strOffset = strTab - load[1] + load[0]
        return needed.map { readString(strOffset + it) }
    }

    private fun read(offset: Long, size: Int): ByteBuffer {
        val bytes = ByteArray(size)
        input.seek(offset)
        input.readFully(bytes)
        return ByteBuffer.wrap(bytes)
    }

    private fun readString(offset: Long): String {
        input.seek(offset)
        val out = StringBuilder()
        while (true) {
            val c = input.read()
            // Stops at the NUL terminator or at end of file (-1); each byte becomes one char.
            if (c <= 0) break
            out.append(c.toChar())
        }
        return out.toString()
    }

    override fun close() {
        input.close()
    }

    private companion object {
        const val PT_LOAD = 1
        const val PT_DYNAMIC = 2
        const val DT_NULL = 0L
        const val DT_NEEDED = 1L
        const val DT_STRTAB = 5L
    }
}
