/*
 * Orders StandardProgramPlanWeek values by ascending index; toPlanWeeks sorts with it before
 * re-indexing.
 */
package com.torrodex.coach.articles.storage4

import com.torrodex.coach.articles.standardprogram.StandardProgramPlanWeek

internal class WeekComparator<T> : Comparator<StandardProgramPlanWeek> {
    override fun compare(first: StandardProgramPlanWeek, second: StandardProgramPlanWeek) = compareValues(first.index, second.index)
}
