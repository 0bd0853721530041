/*
 * Pairs a possibly absent result with its metric and source state, with value equality over all
 * three.
 */
package com.torrodex.coach.articles.sensor

import com.torrodex.coach.domain.Metric

class SourceResult<out T>(val metric: Metric, val result: T?, val state: ResultState) {

    /**
     * A result is OK only when it is non-null and the state is CONNECTED, so a value held while
     * disconnected still fails.
     */
    val isOk: Boolean
        get() = result != null && state.isConnected

    fun getOrThrow(): T {
        // This is the same test as isOk, so callers can check isOk first to avoid the
        // IllegalStateException.
        if (result == null || !state.isConnected) {
            throw IllegalStateException("Result is not OK")
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SourceResult<*>) return false

        if (metric != other.metric) return false
        if (result != other.result) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        var result1 = metric.hashCode()
        result1 = 31 * result1 + (result?.hashCode() ?: 0)
        result1 = 31 * result1 + state.hashCode()
        return result1
    }

    override fun toString(): String {
        return "SourceResult(metric=$metric, result=$result, state=$state)"
    }
}
