/*
 * Builds sport lists for display: a short list ranked by recent activity and topped up with
 * favorite, then default, sports, and a full list of every repository sport id, each turned into
 * sport data by the formatter gateway. The short list flows through getTopSports,
 * appendFavoriteSports, appendDefaultSports and then TopSixTaker. Each top-up runs only while its
 * size check passes.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.cache2.DeletionMode
import com.torrodex.coach.articles.contract.CatalogRepository
import com.torrodex.coach.articles.contract.Formatter
import com.torrodex.coach.articles.contracts.SportRepository
import com.torrodex.coach.articles.contracts.SportsFetcher
import com.torrodex.coach.articles.activity3.Activity
import com.torrodex.coach.articles.usercache.ActivityHistoryCacheSource
import com.torrodex.coach.articles.usercache.FavoriteSportsCacheSource
import io.reactivex.Single
import com.torrodex.coach.articles.sport.Sport
import com.torrodex.coach.domain.SportData
import com.torrodex.coach.articles.sportlist2.SportListProvider
import com.torrodex.coach.articles.support.lazyLogger
import org.joda.time.DateTime

class SportsListInteractor(
    private val historyCache: ActivityHistoryCacheSource,
    private val favoriteSportsCache: FavoriteSportsCacheSource,
    private val sportResourcesGateway: Formatter,
    private val sportsDataRepository: SportRepository,
    private val schedulers: SchedulersWrapper,
    featureConfig: CatalogRepository,
    languageInteractor: LanguageSettings
) : SportsFetcher {

    companion object {
        const val TOP_SPORTS_COUNT = 6
        /**
         * Caps how many unfinished activities are read before ranking; it bounds the input, not
         * the number of sports.
         */
        private const val RECENT_HISTORY_COUNT = 30
    }

    private val logger by lazyLogger("SportsListInteractor")

    /**
     * Source of the default sports per type, used in the last top-up.
     */
    private val sportsFetcher = SportListProvider(featureConfig, languageInteractor, schedulers.computation)

    override fun getSport(sportId: Int): Single<Sport> {
        return sportsDataRepository.getSport(sportId)
            .subscribeOn(schedulers.async)
            .observeOn(schedulers.main)
    }

    override fun getShortSportDataList(sportType: DeletionMode): Single<List<SportData?>> {
        return getShortList(sportType)
            .map(sportResourcesGateway::getSportDataList)
    }

    override fun getFullSportDataList(): Single<List<SportData?>> {
        return getSportIds()
            .map(sportResourcesGateway::getSportDataList)
    }

    private fun getSportIds(): Single<List<Int>> {
        return sportsDataRepository.getSportIds()
            .subscribeOn(schedulers.async)
            .observeOn(schedulers.main)
    }

    /** Most recent activity date per sport; the latest is picked by date, or by the fallback date when there is none. */
    private fun latestDateBySport(activities: List<Activity>): Map<Int, DateTime?> = activities
        .groupBy { it.sportId }
        .mapValues { (_, activitiesForSport) ->
            activitiesForSport
                .maxByOrNull { it.date ?: it.fallbackDate }
                ?.let { it.date ?: it.fallbackDate }
        }

    /**
     * Keeps at most limit activities without an end date, in cache order, so the cap applies
     * before grouping by sport.
     */
    private fun getRecentHistory(limit: Int): Single<List<Activity>> = historyCache
        .observe()
        .map(RecentHistoryFilter(limit))

    /**
     * For example, sport 4 last seen on day 3 and sport 2 last seen on day 5 give [2, 4] for a
     * count of two.
     */
    private fun getTopSports(count: Int): Single<List<Int>> = getRecentHistory(RECENT_HISTORY_COUNT)
        .map(::latestDateBySport)
        .map { topList -> topList.takeLatest(count).keys.toList() }


    /**
     * Sorts newest first, with null dates after dated ones; toMap keeps that order, so the keys
     * stay ranked.
     */
    private fun Map<Int, DateTime?>.takeLatest(limit: Int): Map<Int, DateTime?> =
        this.toList()
            .sortedWith(RecentDateComparator())
            .take(limit)
            .toMap()

    /**
     * If the checks and TopSixTaker use six, then top [3, 5], favorites [5, 7, 9] and defaults [1,
     * 3, 2, 8] give [3, 5, 7, 9], then [3, 5, 7, 9, 1, 2, 8], which is cut to [3, 5, 7, 9, 1, 2].
     */
    private fun getShortList(sportType: DeletionMode): Single<List<Int>> =
        getTopSports(TOP_SPORTS_COUNT)
            .flatMap { topSports ->
                logger.debug("topSports: $topSports")
                // If TopSportsSizeCheck fails, the top list passes through unchanged and neither
                // favorites nor defaults are read.
                return@flatMap appendFavoriteSports(topSports, sportType)
            }
            .map(TopSixTaker)

    private fun appendDefaultSports(topAndFavoriteSports: List<Int>, sportType: DeletionMode): Single<List<Int>> =
        topAndFavoriteSports.mergeWhen(
            TopAndFavoriteSizeCheck,
            { Single.just(sportsFetcher.getSportsForType(sportType).map{ it.sportId }) },
            null
        ).doOnSuccess { logger.info(it.toString())  }

    private fun appendFavoriteSports(topSports: List<Int>, sportType: DeletionMode): Single<List<Int>> =
        topSports.mergeWhen(
            TopSportsSizeCheck,
            { favoriteSportsCache.getCached().map(SportIdExtractor) },
            { topAndFavoriteSports ->
               logger.debug("topAndFavoriteSports: $topAndFavoriteSports")
                // Defaults are merged only after favorites, so favorites come first in the final
                // order.
                return@mergeWhen  appendDefaultSports(topAndFavoriteSports, sportType) }
        ).doOnSuccess { logger.info(it.toString())  }

    /**
     * When [check] passes, appends the ids from [additionallySource] without duplicates and hands the
     * result to [transform]; otherwise the list is emitted unchanged.
     */
    private fun List<Int>.mergeWhen(
        check: (List<Int>) -> Boolean,
        additionallySource: () -> Single<List<Int>>,
        transform: ((List<Int>) -> Single<List<Int>>)? = null
    ): Single<List<Int>> {

        // additionallySource is called only here, so nothing is fetched when the check fails; an
        // error from it fails the whole Single.
        if (check(this)) {
            return Single.just(this)
                .zipWith(additionallySource()) { sourceList, fullSource ->
                    logger.debug("Source: $sourceList")
                    logger.debug("Sports: $fullSource")
                    (sourceList + fullSource).distinct()
                }.flatMap {  list ->
                    logger.debug("List after concat: $list")
                    // distinct above keeps first occurrences, so earlier ids keep their place;
                    // without a transform the merged list is emitted as it is.
                    transform?.invoke(list) ?: Single.just(list)
                }
        } else {
            return Single.just(this)
        }
    }

}
