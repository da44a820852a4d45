package com.didi.tools.ultron.loader

/**
 * A library that could not be loaded, with the reason.
 */
class LibraryLoadException(val libraryName: String, reason: String) :
    Exception("Load library '$libraryName' failed: $reason")
