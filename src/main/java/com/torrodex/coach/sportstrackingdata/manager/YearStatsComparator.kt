/*
 * Sorts tags by count in descending order, since compareValues receives the second tag first.
 */
package com.torrodex.coach.sportstrackingdata.manager

import com.torrodex.coach.sportstrackingdata.entities.user.StdTag

/**
 * Comparator for tags.
 */
class YearStatsComparator<T> : Comparator<StdTag>
{
    override fun compare(o1: StdTag, o2: StdTag): Int = compareValues(o2.count, o1.count)
}
