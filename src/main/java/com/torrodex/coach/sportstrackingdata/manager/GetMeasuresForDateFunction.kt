/*
 * Extracts the recent measures from a StdRecentMeasures response, turning its items into a List
 * with toList().
 */
package com.torrodex.coach.sportstrackingdata.manager

import com.torrodex.coach.sportstrackingdata.entities.user.measure.StdRecentMeasure
import com.torrodex.coach.sportstrackingdata.entities.user.measure.StdRecentMeasures

internal object GetMeasuresForDateFunction : Function1<StdRecentMeasures, List<StdRecentMeasure>> {

    override fun invoke(response: StdRecentMeasures): List<StdRecentMeasure> = response.items.toList()
}
