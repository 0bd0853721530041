/*
 * Builds SafeLogger-wrapped loggers, named by the tag or else the receiver's simple class name,
 * either eagerly or lazily on first use.
 */
package com.torrodex.coach.articles.support

import com.torrodex.coach.articles.logging2.SafeLogger
import org.slf4j.Logger
import org.slf4j.LoggerFactory

@Suppress("NOTHING_TO_INLINE")
inline fun Any.logger(tag: String?): Logger = SafeLogger(LoggerFactory.getLogger(tag ?: javaClass.simpleName))

/**
 * identityHashCode tells apart instances of the same class in log output.
 */
inline fun Any.debugName(): String {
    return "${javaClass.simpleName}(${System.identityHashCode(this)})"
}

inline fun Any.TAG(): String = javaClass.simpleName

fun Any.lazyLogger(tag: String? = null): Lazy<Logger> = lazy {
    SafeLogger(LoggerFactory.getLogger(tag ?: javaClass.simpleName))
}
