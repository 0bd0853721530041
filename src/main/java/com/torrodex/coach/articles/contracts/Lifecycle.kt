/*
 * Declares a stop call and a synchronous check of the started state.
 */
package com.torrodex.coach.articles.contracts

interface Lifecycle {
    fun stop()
    fun isStarted(): Boolean
}
