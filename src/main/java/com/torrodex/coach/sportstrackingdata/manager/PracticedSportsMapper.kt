/*
 * Reduces all-time statistics to their sports entry alone, wrapped in a StdSportsPractice; every
 * other statistic is dropped.
 */
package com.torrodex.coach.sportstrackingdata.manager

import com.torrodex.coach.sportstrackingdata.entities.user.stats.StdAllTimeStatistics
import com.torrodex.coach.sportstrackingdata.entities.user.stats.StdSportsPractice

internal object PracticedSportsMapper : (StdAllTimeStatistics) -> StdSportsPractice
{
    override operator fun invoke(aggregation: StdAllTimeStatistics): StdSportsPractice = StdSportsPractice(aggregation.sports)
}
