/*
 * Orders (count, zone) pairs by zone, ascending, ignoring the counts.
 */
package com.torrodex.coach.articles.heartrate2

internal object ZoneComparator : (Pair<Long, Int>, Pair<Long, Int>) -> Int {

    override fun invoke(first: Pair<Long, Int>, second: Pair<Long, Int>): Int =
            first.second.compareTo(second.second)
}
