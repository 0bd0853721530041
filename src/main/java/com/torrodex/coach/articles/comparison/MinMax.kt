/*
 * Provides static min and max helpers that are reachable through Comparators.
 */
package com.torrodex.coach.articles.comparison

/**
 * Minimum and maximum helpers for comparable values and floats.
 */
open class MinMax: ComparatorFactory() {

    companion object {

        /**
         * Equal values return a, because b wins only when strictly greater.
         */
        @JvmStatic
        fun <T : Comparable<T>> maxOf(a: T, b: T): T {
            return if (a < b) b else a
        }

        @JvmStatic
        fun <T : Comparable<T>> minOf(a: T, b: T): T {
            return if (a > b) b else a
        }

        /**
         * Math.min returns NaN if any value is NaN, and it treats -0.0 as smaller than 0.0.
         */
        @JvmStatic
        fun minFloats(a: Float, vararg other: Float): Float {
            var minValue = a
            for (item in other) {
                minValue = Math.min(minValue, item)
            }
            return minValue
        }

        @JvmStatic
        fun maxFloats(a: Float, vararg other: Float): Float {
            var maxValue = a
            for (item in other) {
                maxValue =  Math.max(maxValue, item)
            }
            return maxValue
        }
    }

}
