/*
 * Wraps System.nanoTime; its values are only meaningful as differences between calls.
 */
package com.torrodex.coach.articles.timing

object NanoClock {
    fun nanoTime(): Long = System.nanoTime()
}
