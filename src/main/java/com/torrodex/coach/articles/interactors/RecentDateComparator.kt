package com.torrodex.coach.articles.interactors

import org.joda.time.DateTime

/** Orders sport/date pairs by date, newest first. */
class RecentDateComparator : Comparator<Pair<Int,DateTime?>> {

    /**
     * compareValues treats null as smallest, so sports without a date sort last.
     */
    override fun compare(o1: Pair<Int, DateTime?>, o2: Pair<Int, DateTime?>): Int = compareValues(o2.second, o1.second)
}
