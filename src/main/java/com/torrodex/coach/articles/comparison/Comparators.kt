/*
 * Gathers static comparison helpers in one place. Each function is inline and forwards to a
 * ComparatorFactory or MinMax companion function, so the call expands at the call site.
 * Comparators extends ComparatorsSupport, which extends MinMax, which extends ComparatorFactory.
 */
package com.torrodex.coach.articles.comparison

/**
 * Public entry point for comparison helpers: comparator factories from [ComparatorFactory]
 * and min/max helpers from [MinMax].
 */
class Comparators :
    ComparatorsSupport() {

    companion object {

        @JvmStatic
        inline fun <T : Any> naturalOrderInstance(): Comparator<T> where T : Comparable<T> {
            return ComparatorFactory.naturalOrderInstance()
        }

        @JvmStatic
        inline fun <T : Any> reverseOrderInstance(): Comparator<T> where T : Comparable<T> {
            return ComparatorFactory.reverseOrderInstance()
        }

        /**
         * The selectors array is passed on with the spread operator.
         */
        @JvmStatic
        inline fun <T : Any, U : Comparable<U>> comparingBySelectors(vararg selectors: (T) -> U): Comparator<T> {
            return ComparatorFactory.comparingBySelectors(*selectors)
        }

        @JvmStatic
        inline fun <T : Any> compareNatural(a: T, b: T): Int where T : Comparable<T> {
            return ComparatorFactory.compareNatural(a, b)
        }

        /**
         * When the values compare equal, both maxOf and minOf return a.
         */
        @JvmStatic
        inline fun <T : Comparable<T>> maxOf(a: T, b: T): T {
            return MinMax.maxOf(a, b)
        }

        @JvmStatic
        inline fun <T : Comparable<T>> minOf(a: T, b: T): T {
            return MinMax.minOf(a, b)
        }

        /**
         * At least one value is required. The rest may be empty, in which case a is returned.
         */
        @JvmStatic
        inline fun minFloats(a: Float, vararg other: Float): Float {
            return MinMax.minFloats(a, *other)
        }

        @JvmStatic
        inline fun maxFloats(a: Float, vararg other: Float): Float {
            return MinMax.maxFloats(a, *other)
        }
    }
}
