package com.torrodex.coach.articles.z0

data class DeltaCounter(var count: Int = 0) {
    /**
     * Negative delta lowers count; Int overflow wraps without any error.
     */
    fun add(delta: Int) {
        count += delta
    }
}
