/*
 * Builds identity-tagged debug names and lazily created SLF4J loggers wrapped in DCLogger.
 */
package com.torrodex.coach.domain.extensions

import com.torrodex.coach.domain.common.log.DCLogger
import org.slf4j.Logger
import org.slf4j.LoggerFactory

val Any.debugName: String get() = "${javaClass.simpleName}(${System.identityHashCode(this)})"

fun Any.lazyLogger(tag: String? = null): Lazy<Logger> = lazy {
    // With no tag, the logger is named after the receiver's runtime simple class name.
    LoggerFactory.getLogger(tag ?: javaClass.simpleName).let(::DCLogger)
}
