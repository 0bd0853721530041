/*
 * Builds the user's top-sports list and caches it under USER_TOP_SPORTS through the CachedStorage
 * base. collectData pairs sport ids taken from the activity-history source with sport ids ordered
 * by descending activity count. It sorts the history ids by their rank in that count order and
 * maps each id to a Sport. Storing goes through the base replacement and then the gateway's
 * saveTopSports.
 */
package com.torrodex.coach.articles.usercache

import com.torrodex.coach.articles.cache3.CachedStorage
import com.torrodex.coach.articles.cache5.SingleEntryCache
import com.torrodex.coach.articles.contracts.ActivityRepository
import com.torrodex.coach.articles.contracts.CacheGateway
import com.torrodex.coach.articles.highlights.MetaName
import com.torrodex.coach.articles.highlights.PersonalizedMeta
import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.sport.Sport
import com.torrodex.coach.articles.sport.SportItemFactory

internal class TopSportsCache(
    private val singleActivityInteractor: ActivityRepository,
    private val historyInfoEntry: ActivityHistoryCacheSource,
    cacheGateway: CacheGateway,
    schedulers: SchedulersWrapper
) : CachedStorage<List<Sport>>(
    MetaName.USER_TOP_SPORTS,
    cacheGateway,
    SingleEntryCache(MetaName.USER_TOP_SPORTS, emptyList<Sport>()),
    schedulers
) {
    // Orders by position in rateList; ids missing from rateList come first
    private fun compareRank(id1: Int, id2: Int, rateList: List<Int>): Int {
        val i0 = rateList.indexOf(id1)
        val i1 = rateList.indexOf(id2)
        // For example, with rateList [5, 3], (3, 5) gives 1 - 0 = 1, so 5 sorts first, and (7, 5)
        // gives -1, so unranked 7 precedes 5.
        return if (i0 < 0) {
            // Two unranked ids compare equal, so the stable sortedWith keeps their history order.
            if (i1 < 0) 0 else -1
        } else {
            if (i1 < 0) 1 else i0 - i1
        }
    }

    private fun fetchSportHistoryIds(): Single<List<Int>> {
        return historyInfoEntry.fetch()
            .L { it.data }
            .H { it }
            .C0 { it.sportId }
            .P()
            .l1(6)
            .t1()
            .x { logger.info("user sport history fetched") }
    }

    private fun findMostPracticedSports(): Single<List<Int>> {
        return singleActivityInteractor.countActivitiesBySport()
            .L { countBySport ->
                countBySport
                    .entries
                    .sortedWith(Comparator { o1, o2 -> compareValues(o2.value, o1.value) })
                    .map { entry ->
                        val sport = entry.key
                        val count = entry.value
                        logger.debug("TOP: Sport({}): {} times", sport, count)
                        sport
                    }
            }
    }

    override fun collectData(): Single<List<Sport>> {
        // The zip emits only after both sources succeed, and an error from either fails the whole
        // result.
        return Single.zip(
            fetchSportHistoryIds(),
            findMostPracticedSports())
        { historyIds, popularIds ->
            logger.debug("[TOP_SPORTS] historyIds = {}, popularIds = {}", historyIds, popularIds)
            // Only history ids appear in the output. Popular ids that never occur in the history
            // are dropped.
            historyIds.sortedWith(Comparator { id1, id2 -> compareRank(id1, id2, popularIds) })
        }
            .x { logger.debug("[TOP_SPORTS] sorted ids = {}", it) }
            .L { it.map { id -> SportItemFactory.fromId(id) } }
    }

    /**
     * Declares USER_ACTIVITY_HISTORY, the metadata of the history this list is computed from.
     */
    override val dependencies: List<MetaName>
        get() = listOf(MetaName.USER_ACTIVITY_HISTORY)

    override fun fetchEntries(): Single<List<Sport>> {
        return cacheGateway.fetchTopSports()
    }

    override fun replaceCacheContent(data: List<Sport>, meta: PersonalizedMeta): Completable {
        return super.replaceCacheContent(data, meta)
            .d(cacheGateway.saveTopSports(data))
    }

    companion object
}
