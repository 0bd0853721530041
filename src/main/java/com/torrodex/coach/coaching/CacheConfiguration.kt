/*
 * Holds a cache path together with a size as one immutable value.
 */
package com.torrodex.coach.coaching

data class CacheConfiguration(
    val path: String,
    val size: Long
)
