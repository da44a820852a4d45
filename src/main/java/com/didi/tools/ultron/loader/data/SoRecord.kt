package com.didi.tools.ultron.loader.data

/**
 * One library of the loader's config: its record name, download url, md5 and load mode
 * (0 at boot, 1 on demand).
 */
data class SoRecord(val name: String, val url: String, val md5: String, val loadMode: Int)
