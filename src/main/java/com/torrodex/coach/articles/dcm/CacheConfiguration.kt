/*
 * Pairs a cache location path with a size, compared by value.
 */
package com.torrodex.coach.articles.dcm

data class CacheConfiguration(val path: String, val size: Long)
