/*
 * Fetches the user's yearly month statistics and practiced sports from StdManager's userInfo as Rx
 * Singles. Both streams remove sports that the sport gateway reports as unknown, using one shared
 * filter. Month items go through TotalMonthItemToStatisticsConverter. Practiced sports are reduced
 * to ids, filtered, and then mapped to SportKey values.
 */
package com.torrodex.coach.data.distant

import com.torrodex.coach.data.converter.TotalMonthItemToStatisticsConverter
import com.torrodex.coach.data.converter.UnsupportedSportsFilter
import com.torrodex.coach.domain.entities.key.SportBrandHolder
import com.torrodex.coach.domain.entities.key.SportKey
import com.torrodex.coach.domain.entities.statistics.TotalMonthStatistics
import com.torrodex.coach.domain.gateways.ActivityPeriodFetcher
import com.torrodex.coach.domain.gateways.DCSportGatewayApi
import com.torrodex.coach.sportstrackingdata.StdManager
import io.reactivex.Single
import javax.inject.Inject

class StatisticsFetcher @Inject constructor(
        private val stdManager: StdManager,
        private val sportGateway: DCSportGatewayApi
) : ActivityPeriodFetcher {

    /**
     * Built on first use; the identity key extractor fits because the filtered items are already
     * sport ids.
     */
    private val sportFilter by lazy {
        UnsupportedSportsFilter<Int>({ it }, { sportGateway.isUnknownSport(it) })
    }

    override fun fetchMonths(year: Int): Single<List<TotalMonthStatistics>> =
            stdManager.userInfo.getMonthStats(year)
                    .map { TotalMonthItemToStatisticsConverter.convertYear(it, sportFilter) }

    override fun fetchUserSports(): Single<List<SportBrandHolder>> =
            stdManager.userInfo.getPracticedSports().map { practicedSports ->
                practicedSports.getPracticedSportsIds()
            }.map(sportFilter.filterListWithMapper { SportKey.fromSportId(it) })
}
