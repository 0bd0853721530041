/*
 * Sign and rounding helpers that throw IllegalArgumentException on NaN, where Math.round would
 * give zero.
 */
package com.torrodex.coach.articles.math

fun Long.sign(): Int = if (this < 0L) -1 else if (this > 0L) 1 else 0

/**
 * Values outside the Int range clamp to its bounds, so 3e9 gives Int.MAX_VALUE. Other values go
 * through Math.round, where 2.5 gives 3 and -2.5 gives -2.
 */
fun Double.roundToInt(): Int = when {
    isNaN() -> {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    this > Int.MAX_VALUE -> Int.MAX_VALUE
    this < Int.MIN_VALUE -> Int.MIN_VALUE
    else -> Math.round(this).toInt()
}

fun Float.roundToInt(): Int {
    if (isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    return Math.round(this)
}

fun Double.roundToLong(): Long {
    if (isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    return Math.round(this)
}

/**
 * Widens the value to Double and goes through MathUtils, which calls back into Double.roundToLong.
 */
fun Float.roundToLong(): Long = MathUtils.roundToLong(this.toDouble())
