package com.torrodex.coach.device

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Create lazy logger to get control on first logger access time
 */
fun Any.lazyLogger(tag: String? = null) = lazy {
    // Without a tag, the name is the receiver's simple class name.
    LoggerFactory.getLogger(tag ?: javaClass.simpleName)
}
