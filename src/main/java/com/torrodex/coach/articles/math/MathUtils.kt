/*
 * Exposes the math extension functions to Java as static methods; each one only delegates to its
 * extension.
 */
package com.torrodex.coach.articles.math

object MathUtils {

    @JvmStatic
    fun sign(value: Long): Int = value.sign()

    @JvmStatic
    fun roundToInt(value: Double): Int = value.roundToInt()

    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()

    @JvmStatic
    fun roundToLong(value: Double): Long = value.roundToLong()

    @JvmStatic
    fun roundToLong(value: Float): Long = value.roundToLong()
}
