/*
 * Gives any object a debug label made of its class simple name and identity hash, and a lazily
 * created, DCLogger-wrapped SLF4J logger named by the tag or else the class name.
 */
package com.torrodex.coach.presentation

import com.torrodex.coach.presentation.common.log.DCLogger
import org.slf4j.Logger
import org.slf4j.LoggerFactory

inline val Any.debugName: String
    get() = "${this::class.java.simpleName}(${System.identityHashCode(this)})"

fun Any.lazyLogger(tag: String? = null): Lazy<Logger> = lazy {
    LoggerFactory.getLogger(tag ?: this::class.java.simpleName).let(::DCLogger)
}
