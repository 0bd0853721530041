/*
 * Builds the list of simple coaching session IDs for the home view and turns those IDs into
 * previews. The logged step numbers order the methods: loadRecentSessionIds first pairs the user's
 * recent sessions with related IDs. appendSessionIds then tops the list up from practiced or
 * favorite sports and pushes the home view mode that applies. Last, loadSessionPreviews and
 * loadSessionsByIds resolve the IDs to content. Every step reports through logSessionsStep, which
 * writes to both the debug logger and the home view logger.
 */
package com.torrodex.coach.articles.advice2

import com.torrodex.coach.domain.user.AuthState
import com.torrodex.coach.articles.auth.UserSessionFacade
import com.torrodex.coach.articles.cache2.ItemMapper
import com.torrodex.coach.domain.entities.coaching.common.CoachingItemPreview
import com.torrodex.coach.articles.highlights.HighlightType
import com.torrodex.coach.articles.highlights.PersonalizedItem
import com.torrodex.coach.articles.interactors.LanguageSettings
import com.torrodex.coach.articles.navigation2.SessionNavigator
import com.torrodex.coach.articles.recentitems.FavoriteSportIdsSource
import com.torrodex.coach.articles.recentitems.HomeRecommender
import com.torrodex.coach.articles.recentitems.RecentSessionsProvider
import io.reactivex.Single
import com.torrodex.coach.articles.support.lazyLogger

/**
 * The dependencies are used inside the reactive chains, except homeViewPreferenceSaver, which
 * appendSessionIds also calls directly when nothing needs appending.
 */
class SimpleSessionsInteractor(
    private val recentCoachedSessionManager: RecentSessionsProvider,
    private val practicedAndFavoriteSportsManager: FavoriteSportIdsSource,
    private val previewsManager: HomeRecommender,
    private val userInteractor: UserSessionFacade,
    private val appLanguageInteractor: LanguageSettings,
    private val loggingInteractor: HomeViewLogger,
    private val homeViewPreferenceSaver: SessionNavigator,
) : SessionSource {

    private val logger by lazyLogger("SimpleSessionsCatalogInteractor")

    /**
     * The mapping runs when this method is called, not on subscription, so an exception from
     * ItemMapper reaches the caller directly instead of arriving as a Single error.
     */
    override fun loadSessionsByIds(
        ids: List<String>,
        previews: List<CoachingItemPreview>
    ): Single<List<PersonalizedItem>> =
        Single.just(
            ItemMapper.toPersonalizedItems(
                ids,
                previews,
                HighlightType.SIMPLE_SESSION
            )
        )

    override fun appendSessionIds(
        recentDoneSimpleSessionIds: List<String>,
        simpleSessionIds: List<String>,
        countToAppend: Int
    ): Single<List<String>> {
        // Fill up the list with sessions of the most practiced (or favorite) sports
        if (countToAppend != 0) {
            // Any non-zero count takes this branch, a negative one included. The result is
            // simpleSessionIds followed by the IDs that shuffleAndTake picks, once recently done
            // sessions have been excluded.
            return userInteractor.getAuthState().flatMap { state ->
                practicedAndFavoriteSportsManager.getPracticedSports(state)
                    .map { it.take(2) }
                    .doOnSuccess { logSessionsStep("[STEP 5] - Got the 2 most practiced sports: $it") }
            }
                .flatMap {
                    // At most two practiced sports are kept. Favorite sports are fetched only when
                    // that list is empty, and the step 6 log fires just before the fetch.
                    when {
                        it.isNotEmpty() -> Single.just(it)

                        else -> practicedAndFavoriteSportsManager
                            .getFavoriteSports()
                            .doOnSubscribe { logSessionsStep("[STEP 6] - Got 0 practiced sports") }
                            .doOnSuccess { logSessionsStep("[STEP 7] - Got favorite sports: $it") }
                    }
                }
                .flatMap { previewsManager.defaultIds(it) }
                .doOnSuccess { logSessionsStep("[STEP 8] - Got default content IDs: $it") }
                .map { previewsManager.excludeIds(it, recentDoneSimpleSessionIds) }
                .doOnSuccess {
                    logSessionsStep("[STEP 8] - Removed duplicates: $it")
                    logSessionsStep("[STEP 9] - Filtering with identifiers from Step 1. Result: $it")
                }
                .map { previewsManager.shuffleAndTake(it, countToAppend) }
                .doOnSuccess { logSessionsStep("[STEP 10] - Randomizing: $it") }

                .map {
                    (simpleSessionIds + it).also { step3 ->
                        logSessionsStep("[STEP 11] - Adding to result of step 3: $step3")
                    }.distinct()
                }
                .doOnSuccess {
                    // distinct keeps first occurrences in order, so simpleSessionIds [a, b] plus
                    // picked [b, c] gives [a, b, c].
                    logSessionsStep("[STEP 11] - Removed duplicates: $it")
                    // The mode is pushed only when the whole chain succeeds. An error at any
                    // earlier step skips it and reaches the subscriber.
                    homeViewPreferenceSaver.pushPage(HomeViewMode.ON_HISTORY_AND_SPORTS)
                }
        }
        // This is reached only when countToAppend is zero. Unlike the other branch, the mode is
        // pushed at call time, before anyone subscribes.
        logSessionsStep("[STEP 4] - It is equal or more than 5 so go to step 13")
        homeViewPreferenceSaver.pushPage(HomeViewMode.ON_HISTORY)
        return Single.just(simpleSessionIds)
    }


    /**
     * Only previews whose state.highlightLevel is true are kept. The IDs come from that filtered
     * list, so both halves of the pair line up index by index. Errors are logged and passed on.
     */
    override fun loadSessionPreviews(simpleSessionIds: List<String>): Single<Pair<List<String>, List<CoachingItemPreview>>> {
        return previewsManager.previewsFor(simpleSessionIds, appLanguageInteractor.getLocale())
            .doOnSuccess {
                logSessionsStep("[STEP 13] - Matching with DCM data: ${it.toJsonArray()}")
            }
            .doOnError { logger.debug("[SESSIONS_ALGORITHM] failed to get coached sessions based on history", it) }
            .map { list -> list.filter { it.state.highlightLevel } }
            .map { list -> list.map { it.modelId } to list }
            .doOnSuccess { logger.debug("[SESSIONS_ALGORITHM] in total extracted: ${it.second.size} simple sessions") }
    }

    /**
     * Errors from the auth state or the history lookup are logged and propagate. Errors after that
     * point are absorbed in fetchSimpleSessions.
     */
    override fun loadRecentSessionIds(count: Int): Single<Pair<List<String>, List<String>>> =
        userInteractor.getAuthState()
            .flatMap { getPracticedSessions(it) }
            .doOnSubscribe { logger.debug("[SESSIONS_ALGORITHM] fetch coached sessions based on user history") }
            .flatMap { fetchSimpleSessions(it, count) }
            .doOnError { logger.debug("[SESSIONS_ALGORITHM] failed to get coached sessions based on history", it) }

    /**
     * The first half of the pair is always recentSessionsIds, unchanged.
     */
    private fun fetchSimpleSessions(
        recentSessionsIds: List<String>,
        limit: Int
    ): Single<Pair<List<String>, List<String>>> {
        // Related IDs are deduplicated and filtered against the recent ones, then cut to limit.
        // With limit 3 and five remaining IDs, only the first three stay. Any error in this chain
        // yields an empty second list instead of a failure.
        return Single.just(recentSessionsIds)
            .flatMap { previewsManager.relatedIds(it) }
            .doOnSuccess { logSessionsStep("[STEP 2] - Related identifiers: $it") }
            .map { it.distinct() }
            .doOnSuccess { logSessionsStep("[STEP 2] - Removed duplicates: $it") }
            .map { previewsManager.filterRelatedIds(it, recentSessionsIds) }
            .doOnSuccess { logSessionsStep("[STEP 3] - Filter Step 2 with step 1. Result: $it") }
            .map { recentSessionsIds to it.take(limit) }
            .onErrorReturn { recentSessionsIds to emptyList() }
    }

    private fun getPracticedSessions(state: AuthState) =
        recentCoachedSessionManager.getRecentSessions(state)
            .doOnSuccess { logger.debug("[SESSIONS_ALGORITHM] check history: practiced sessions number ${it.size}") }

    /**
     * Each message goes to both loggers with the same prefix.
     */
    private fun logSessionsStep(s: String) =
        logger.debug("[SESSIONS_ALGORITHM] $s")
            .also { loggingInteractor.logSessions("[SESSIONS_ALGORITHM]", s) }

    companion object PreviewFormatter {
        /**
         * Joins with the default ", " separator, so two previews give [{"id":"a","name":"X"},
         * {"id":"b","name":"Y"}]. Only the step 13 log uses it.
         */
        private fun List<CoachingItemPreview>.toJsonArray(): String =
            "[" + joinToString { """{"id":"${it.modelId}","name":"${it.title}"}""" } + "]"
    }

}
