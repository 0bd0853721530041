/*
 * Declares non-suspending peek and consume calls over available counts for a given source index,
 * and suspending waits on available or consumed amounts that return a Velocity.
 */
package com.torrodex.coach.articles.stream

import com.torrodex.coach.articles.unit.Velocity

interface StreamSource {
    fun peekAvailable(available: Long, source: Int): Long
    fun consumeAvailable(consumed: Long, available: Long, source: Int): Long
    suspend fun awaitAvailable(available: Long): Velocity
    suspend fun awaitConsumed(consumed: Long, available: Long): Velocity
}
