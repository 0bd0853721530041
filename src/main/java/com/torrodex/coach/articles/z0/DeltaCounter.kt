package com.torrodex.coach.articles.z0

data class DeltaCounter(var count: Int = 0) {
    /**
     * Negative i lowers count; Int overflow wraps without any error.
     */
    fun add(i: Int) {
        count += i
    }
}
