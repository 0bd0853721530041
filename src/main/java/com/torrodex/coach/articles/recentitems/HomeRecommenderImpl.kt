/*
 * Implements HomeRecommender on a single ModelRepository. The gateway loads previews, screens id
 * lists and looks up ids per sport, while subtractIds, sortByRecentlyDone and takeIds work only in
 * memory. The two related-id lookups stream each practiced sport id and query the gateway for that
 * sport. Their results go through a concatenating seed merger and a distinct step, and the
 * resulting count is logged at debug level.
 */
package com.torrodex.coach.articles.recentitems

import com.torrodex.coach.articles.contract.ModelRepository
import com.torrodex.coach.domain.entities.coaching.common.CoachingItemPreview
import kotlin.collections.CollectionsKt
import io.reactivex.Single
import io.reactivex.Observable
import com.torrodex.coach.articles.support.differenceBy
import com.torrodex.coach.articles.support.lazyLogger
import org.slf4j.Logger
import java.util.Locale

class HomeRecommenderImpl(private val coachingGateway: ModelRepository) : HomeRecommender
{
    companion object

    private val logger: Logger by lazyLogger("PreviewsManager")

    // Wrapping the ids in Single.just and calling the gateway inside flatMap defers getModelsInfo
    // until the Single is subscribed.
    override fun getPrograms(programsIds: List<String>, locale: Locale): Single<List<CoachingItemPreview>> =
        Single.just(programsIds)
            .flatMap { coachingGateway.getModelsInfo(locale, it) }

    override fun fetchSessionIds(sessionIds: List<String>): Single<List<String>> = coachingGateway.removeUnsupportedModels(sessionIds)

    // Keeps the order of associatedIds and drops every copy of a listed id, so [a,b,c,b] minus [b]
    // gives [a,c]. contains scans ids once for each element.
    override fun subtractIds(associatedIds: List<String>, ids: List<String>): List<String> = associatedIds.filter { !ids.contains(it) }

    // IdentityMapper makes each id its own comparison key.
    override fun sortByRecentlyDone(ids: List<String>, recentDoneIds: List<String>): List<String> = ids.differenceBy(recentDoneIds, IdentityMapper)

    override fun fetchProgramIds(programIds: List<String>): Single<List<String>> = coachingGateway.filterModelIds(programIds)

    // take(size) returns at most size items, or fewer if the list is shorter, and throws
    // IllegalArgumentException when size is negative.
    override fun takeIds(associatedIds: List<String>, size: Int): List<String> = CollectionsKt.f(associatedIds).take(size)

    // Uses the same deferral as getPrograms, but goes through the gateway's getModelsInfoCached.
    override fun getCoachedSessions(sessionIds: List<String>, locale: Locale): Single<List<CoachingItemPreview>> =
        Single.just(sessionIds)
            .flatMap { coachingGateway.getModelsInfoCached(locale, it) }

    // For example, sports that yield [a,b] and [b,c] concatenate to [a,b,b,c], and
    // SessionIdsDistinct keeps the first occurrences, giving [a,b,c].
    override fun getRelatedSessions(practicedSports: List<Int>): Single<List<String>> =
        Observable.fromIterable(practicedSports)
            .E { sportId -> coachingGateway.getModelIds(sportId) }
            .R0(emptyList(), SessionSeedMerger)
            .L(SessionIdsDistinct)
            .x { ids -> logger.debug("[HOME_VIEW_ALGORITHM] related from defaults = {} ids", ids.size) }

    // Runs the same pipeline as getRelatedSessions, but each sport's ids come from
    // getSportModelIds, and the log message text is identical.
    override fun getRelatedPrograms(practicedSports: List<Int>): Single<List<String>> =
        Observable.fromIterable(practicedSports)
            .E { sportId -> coachingGateway.getSportModelIds(sportId) }
            .R0(emptyList(), ProgramSeedMerger)
            .L(ProgramIdsDistinct)
            .x { ids -> logger.debug("[HOME_VIEW_ALGORITHM] related from defaults = {} ids", ids.size) }

    private object ProgramIdsDistinct : (List<String>) -> List<String>
    {
        override fun invoke(it: List<String>): List<String> = it.distinct()
    }

    // Returns a new list on each call and leaves both inputs unchanged.
    private object ProgramSeedMerger : (List<String>, List<String>) -> List<String>
    {
        override fun invoke(seed: List<String>, items: List<String>): List<String> = seed + items
    }

    private object SessionIdsDistinct : (List<String>) -> List<String>
    {
        override fun invoke(it: List<String>): List<String> = it.distinct()
    }

    private object SessionSeedMerger : (List<String>, List<String>) -> List<String>
    {
        override fun invoke(seed: List<String>, items: List<String>): List<String> = seed + items
    }

    private object IdentityMapper : (String) -> String
    {
        override fun invoke(it: String): String = it
    }
}
