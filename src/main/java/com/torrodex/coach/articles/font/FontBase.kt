/*
 * Base type whose version is fixed at 0 and whose callback is always null.
 */
package com.torrodex.coach.articles.font

abstract class FontBase : Versioned {
    val callback: Callback? get() = null
    interface Callback
    final override val version: Int = 0
}
