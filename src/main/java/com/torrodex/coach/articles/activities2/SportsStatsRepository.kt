/*
 * Reads a year's monthly statistics and the practiced sports from StdManager's user info. Both
 * results pass through one shared SportFilter, which consults SportRepository.isSupported.
 * loadPrograms hands the month stats to StatisticsMapper together with the filter. loadUsers takes
 * the practiced sport ids and applies the function built by sportFilter.mapSupported, with
 * SportKey.fromSportId as the conversion.
 */
package com.torrodex.coach.articles.activities2

import com.torrodex.coach.articles.contract.ProgramRepository
import com.torrodex.coach.articles.contracts.SportRepository
import com.torrodex.coach.articles.mapping.SportFilter
import com.torrodex.coach.articles.mapping.StatisticsMapper
import io.reactivex.Single
import com.torrodex.coach.articles.sport.Sport
import com.torrodex.coach.domain.entities.key.SportKey
import com.torrodex.coach.articles.statistics2.MonthStats
import com.torrodex.coach.sportstrackingdata.StdManager

class SportsStatsRepository (
    private val stdManager: StdManager,
    private val sportsDataRepository: SportRepository
) : ProgramRepository {

    /**
     * Kotlin's default lazy is synchronized, so the filter is built once on first use. The first
     * lambda passes each value through unchanged.
     */
    private val sportFilter by lazy {
        SportFilter({ it }, { sportsDataRepository.isSupported(it) })
    }

    override fun loadPrograms(year: Int): Single<List<MonthStats>> =
        stdManager.userInfo.getMonthStats(year)
            .L { StatisticsMapper.toMonthlyStatistics(it, sportFilter) }

    override fun loadUsers(): Single<List<Sport>> =
        stdManager.userInfo.practicedSports
            .L { it.practicedSportsIds }
            .L(sportFilter.mapSupported { SportKey.fromSportId(it) })
}
