package com.didi.tools.ultron.loader.relinker

import android.content.Context
import com.getkeepsafe.relinker.ReLinker

object RelinkerLoader {
    /** Loads a packaged library through ReLinker, which also finds copies it unpacked before. */
    @JvmStatic
    fun loadLibrary(context: Context, libraryName: String) {
        ReLinker.recursively().loadLibrary(context, libraryName)
    }
}
