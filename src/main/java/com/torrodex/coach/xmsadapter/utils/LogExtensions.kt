/*
 * Extension that gives any object a lazily created SLF4J logger.
 */
package com.torrodex.coach.xmsadapter.utils

import org.slf4j.Logger
import org.slf4j.LoggerFactory

fun Any.lazyLogger(tag: String? = null): Lazy<Logger> = lazy {
    LoggerFactory.getLogger(tag ?: this.javaClass.simpleName)
}
