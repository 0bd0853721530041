/*
 * Wraps three paginated caches behind put, clear, find and load-next-page calls: one for sports,
 * one for article links keyed by SportItemFactory, and one for advices keyed by AdviceKey. Each
 * cache is built lazily on first use. Each overrides onDataUpdated to read the key's current
 * PaginationState through findSet and hand it, with the fromScratch flag, to the matching
 * ArticlePublisher method. The advice cache also copies each advice's stats into ReviewStatsKeeper
 * under an ARTICLE resource id. Sports have no natural key, so they are stored under one private
 * SPORT_KEY.
 */
package com.torrodex.coach.articles.advice3

import com.torrodex.coach.articles.advice.Advice
import com.torrodex.coach.articles.advice.ArticleLink
import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.domain.entities.key.AdviceKey
import com.torrodex.coach.articles.keys.ResourceId
import com.torrodex.coach.articles.keys.SportItemFactory
import com.torrodex.coach.articles.pagination.PaginatedCache
import com.torrodex.coach.articles.pagination.PaginationResponse
import com.torrodex.coach.articles.pagination.PaginationState
import com.torrodex.coach.articles.resources.ResourceType
import com.torrodex.coach.domain.review.ReviewStatsKeeper
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Maybe
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.utils.Pair

/**
 * It is just some sugar on PaginatedCache
 */
class AdviceCache(
    reviewStatsKeeper: ReviewStatsKeeper,
    publisher: ArticlePublisher,
    schedulers: SchedulersWrapper,
) {
    private val sportKeeper by lazy {
        object : PaginatedCache<Any, SportType>(schedulers) {
            /**
             * The incoming key is used only for the lookup. Sports are then published without a
             * key, because ArticlePublisher holds all sports under its own single key.
             */
            override fun onDataUpdated(key: Any, fromScratch: Boolean) {
                val state = findSet(key)
                publisher.publishSports(state, fromScratch)
            }
        }
    }
    private val categoryKeeper by lazy {
        object : PaginatedCache<SportItemFactory, ArticleLink>(schedulers) {
            override fun onDataUpdated(key: SportItemFactory, fromScratch: Boolean) =
                publisher.publishCategories(key, findSet(key), fromScratch)
        }
    }

    private val adviceKeeper by lazy {
        object : PaginatedCache<AdviceKey, Advice>(schedulers) {
            override fun onDataUpdated(key: AdviceKey, fromScratch: Boolean) {
                val state: PaginationState<Advice> = findSet(key)
                publisher.publishAdvices(key, state, fromScratch)
                // Stats are put again for every item in the key's state on each update, not only
                // for newly added items. So ReviewStatsKeeper holds the stats from each advice's
                // latest cached copy.
                state.items.forEach { advice ->
                    val identifier = ResourceId.from(ResourceType.ARTICLE, advice.id)
                    reviewStatsKeeper.putStats(identifier, advice.stats)
                }
            }
        }
    }

    fun putAdvices(key: AdviceKey, advice: List<Advice>) {
        adviceKeeper.putAll(key, advice)
    }

    fun putAdvice(key: AdviceKey, advice: Advice) {
        adviceKeeper.add(key, advice)
    }

    fun clearAdvices(key: AdviceKey): Completable = adviceKeeper.clearData(key)
    fun clearCategories(sportKey: SportItemFactory): Completable = categoryKeeper.clearData(sportKey)
    fun clearSports(): Completable = sportKeeper.clearData(SPORT_KEY)

    /**
     * contentEquals gives an exact, case-sensitive match on adviceUid. One uid can be cached under
     * several AdviceKeys, which is why the result is a list of key and advice pairs.
     */
    fun findAdvicesByUid(uid: String): Maybe<List<Pair<AdviceKey, Advice>>> = adviceKeeper.findBy {
        it.adviceUid.contentEquals(uid)
    }

    fun loadNextAdvicePage(key: AdviceKey, request: (Int) -> Single<PaginationResponse<Advice>>): Completable {
        return adviceKeeper.loadNextPageIfPresented(key, request)
    }

    fun loadNextCategoryPage(sportKey: SportItemFactory, request: (Int) -> Single<PaginationResponse<ArticleLink>>): Completable {
        return categoryKeeper.loadNextPageIfPresented(sportKey, request)
    }

    fun loadNextSportPage(request: (Int) -> Single<PaginationResponse<SportType>>): Completable {
        return sportKeeper.loadNextPageIfPresented(SPORT_KEY, request)
    }

    /**
     * Any() compares by identity, so only this instance ever addresses the sports cache.
     */
    private companion object {
        // All sports are cached under this single key
        val SPORT_KEY = Any()
    }
}
