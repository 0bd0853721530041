/*
 * Single-method callback, usable as a lambda, receiving an untyped non-null result.
 */
package com.torrodex.coach.articles.featurestorage

fun interface ResultListener {
    fun onResult(returnValue: Any)
}
