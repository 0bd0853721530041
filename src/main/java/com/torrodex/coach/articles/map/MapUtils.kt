package com.torrodex.coach.articles.map

/**
 * Runs the closure and returns null if an exception occurs.
 * */
fun <T> runOrNull(block: () -> T): T? = try {
    // Only Exception is caught, so Errors still propagate. A block that returns null cannot be
    // told apart from one that failed.
    block()
} catch (e: Exception) {
    null
}

/**
 * Throws an [IllegalStateException]
 */
fun failUnsupportedMapProvider(): Nothing {
    throw IllegalStateException("Could not resolve if Google or Huawei")
}
