/*
 * Fetches, as RxJava Singles, the month statistics of a year given by number and the user's sports
 * as sport and brand holders.
 */
package com.torrodex.coach.domain.gateways

import com.torrodex.coach.domain.entities.key.SportBrandHolder
import com.torrodex.coach.domain.entities.statistics.TotalMonthStatistics
import io.reactivex.Single

interface ActivityPeriodFetcher {
    fun fetchMonths(year: Int): Single<List<TotalMonthStatistics>>
    fun fetchUserSports(): Single<List<SportBrandHolder>>
}
