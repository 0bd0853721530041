/*
 * Lazily creates a logger named by the tag or, when it is null, by the receiver's simple class
 * name.
 */
package com.torrodex.coach.data

import org.slf4j.Logger
import org.slf4j.LoggerFactory

fun Any.lazyLogger(tag: String? = null): Lazy<Logger> = lazy {
    LoggerFactory.getLogger(tag ?: javaClass.simpleName)
}
