/*
 * Extracts the items of a recent-measures payload as a list, passing them through n0 before
 * returning them.
 */
package com.torrodex.coach.sportstrackingdata.manager

import com.torrodex.coach.articles.collections2.n0
import com.torrodex.coach.sportstrackingdata.entities.user.measure.StdRecentMeasure
import com.torrodex.coach.sportstrackingdata.entities.user.measure.StdRecentMeasures

internal object RecentMeasuresMapper: (StdRecentMeasures) -> List<StdRecentMeasure> {
    override fun invoke(it: StdRecentMeasures): List<StdRecentMeasure> = it.items.n0()
}
