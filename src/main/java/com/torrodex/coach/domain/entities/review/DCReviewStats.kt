package com.torrodex.coach.domain.entities.review

/**
 * Review statistics of one resource (program, session, article): its average rating and number of
 * reviews.
 */
data class DCReviewStats(val id: String, val averageRating: Double, val reviewsCount: Int) : Comparable<DCReviewStats> {

    constructor(resource: String, avg: Number, count: Number) : this(resource, avg.toDouble(), count.toInt())

    /**
     * Orders best first: a higher average rating comes first unless the two differ by at most
     * 0.001, then the larger review count wins.
     */
    override fun compareTo(other: DCReviewStats): Int =
        RATING_COMPARATOR_DESC.compare(this, other).takeIf { it != 0 } ?: REVIEW_COUNT_COMPARATOR_DESC.compare(this, other)

    companion object {

        private fun approximatelyEqual(num1: Double, num2: Double): Boolean =
            Math.abs(num1 - num2) <= Math.pow(0.1, 3.0)

        /**
         * Higher average rating first; ratings that differ by at most 0.001 are equal.
         */
        @JvmField
        val RATING_COMPARATOR_DESC: Comparator<DCReviewStats> = Comparator { left, right ->
            when {
                approximatelyEqual(left.averageRating, right.averageRating) -> 0
                right.averageRating > left.averageRating -> 1
                else -> -1
            }
        }

        @JvmField
        val REVIEW_COUNT_COMPARATOR_DESC: Comparator<DCReviewStats> = Comparator { left, right ->
            right.reviewsCount.compareTo(left.reviewsCount)
        }

        /**
         * Statistics of a resource that has no review yet.
         */
        @JvmStatic
        fun emptyOf(id: String) = DCReviewStats(id, 0.0, 0)
    }
}
