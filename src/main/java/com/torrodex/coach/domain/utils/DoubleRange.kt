package com.torrodex.coach.domain.utils

import java.io.Serializable

/**
 * A closed range of doubles; borders given in reverse are swapped.
 */
class DoubleRange(border1: Double, border2: Double) : Serializable {

    val min: Double = minOf(border1, border2)
    val max: Double = maxOf(border1, border2)

    /**
     * Where value lies in this range, from 0 at min to 1 at max, clamped.
     */
    fun percentage(value: Double): Double = percentage(value, min, max)

    override fun equals(other: Any?): Boolean = other is DoubleRange && other.min == min && other.max == max

    override fun hashCode(): Int = 31 * min.hashCode() + max.hashCode()

    override fun toString(): String = "DoubleRange[$min, $max]"

    companion object {
        @JvmField
        val EMPTY = DoubleRange(0.0, 0.0)

        /**
         * Where value lies between the two borders, from 0 to 1, clamped; equal borders give 0 or 1.
         */
        @JvmStatic
        fun percentage(value: Double, border1: Double, border2: Double): Double {
            val low = minOf(border1, border2)
            val high = maxOf(border1, border2)
            return when {
                value <= low -> 0.0
                value >= high -> 1.0
                else -> (value - low) / (high - low)
            }
        }
    }
}
