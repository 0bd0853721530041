package com.torrodex.coach.articles.reviews2

data class DCReviewStats(val averageRating: Double, val reviewsCount: Int) : Comparable<DCReviewStats> {

    companion object

    private fun compareRatings(rating1: Double, rating2: Double): Int {
        val res: Int = when {
            approximatelyEqual(rating1, rating2) -> 0
            rating2 > rating1 -> 1
            else -> -1
        }
        return res
    }

    private fun approximatelyEqual(num1: Double, num2: Double): Boolean =
        Math.abs(num1 - num2) <= Math.pow(0.1, 3.0)

    /**
     * Orders best first: a higher average rating comes first unless the two differ by at most
     * 0.001, then the larger review count wins.
     */
    override fun compareTo(other: DCReviewStats): Int =
        compareRatings(averageRating, other.averageRating).takeIf { it != 0 } ?: (other.reviewsCount - reviewsCount)

}
