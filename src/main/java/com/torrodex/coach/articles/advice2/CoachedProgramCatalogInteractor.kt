/*
 * Builds the ordered list of program ids for a home view and loads their previews.
 * fetchProgramIdsBasedOnHistory reads the auth state and recent programs, then gets related ids,
 * removes duplicates, filters them against the recent ids and caps them at a limit.
 * appendProgramIds tops that list up with default ids for up to two practiced sports, or for
 * favorite sports when there are none, and saves which home view mode applied.
 * getProgramsWithPreviews then fetches previews in the app locale and keeps only active ones, and
 * loadProgramsByIds wraps the result as program highlights.
 */
package com.torrodex.coach.articles.advice2

import com.torrodex.coach.domain.user.AuthState
import com.torrodex.coach.articles.auth.UserSessionFacade
import com.torrodex.coach.articles.cache2.buildPersonalizedItems
import com.torrodex.coach.domain.entities.coaching.common.CoachingItemPreview
import com.torrodex.coach.articles.highlights.HighlightType
import com.torrodex.coach.articles.highlights.PersonalizedItem
import com.torrodex.coach.articles.interactors.LanguageSettings
import com.torrodex.coach.articles.navigation2.SessionNavigator
import com.torrodex.coach.articles.recentitems.FavoriteSportIdsSource
import com.torrodex.coach.articles.recentitems.HomeRecommender
import com.torrodex.coach.articles.recentitems.RecentProgramsProvider
import com.torrodex.coach.articles.support.lazyLogger
import io.reactivex.Single
import org.slf4j.Logger

class CoachedProgramCatalogInteractor(
    private val recentProgramsManager: RecentProgramsProvider,
    private val practicedAndFavoriteSportsManager: FavoriteSportIdsSource,
    private val previewsManager: HomeRecommender,
    private val userInteractor: UserSessionFacade,
    private val appLanguageInteractor: LanguageSettings,
    private val loggingInteractor: HomeViewLogger,
    private val homeViewPreferenceSaver: SessionNavigator
) :
    ProgramSource {

    private val logger: Logger by lazyLogger("CoachedProgramCatalogInteractor")

    private fun getPracticedAndOngoingProgramIds(
        userState: AuthState
    ): Single<List<String>> {
        return recentProgramsManager.getRecentPrograms(userState)
            .doOnSuccess {
                logger.debug("[PROGRAMS_ALGORITHM] check history: ongoing and practiced programs number {}", it.size)
            }
    }

    /**
     * Returns the recent ids paired with the new related ids. For example, recent [a,b] with
     * related [c,a,c,d] becomes [c,a,d] after distinct, then goes through filterRelated against
     * [a,b] and is cut to the first limit entries.
     */
    private fun fetchProgramIdsRelatedToHistory(
        recentProgramIds: List<String>,
        limit: Int
    ): Single<Pair<List<String>, List<String>>> {
        return Single.just(recentProgramIds)
            .flatMap { ids -> previewsManager.getRelatedIds(ids) }
            .doOnSuccess {
                logStepMessage("[STEP 2] - Related identifiers: $it")
            }
            .map { it.distinct() }
            .doOnSuccess {
                logStepMessage("[STEP 2] - Removed duplicates: $it")
            }
            .map {
                previewsManager.filterRelated(it, recentProgramIds)
            }
            .doOnSuccess {
                logStepMessage("[STEP 3] - Filter Step 2 with step 1. Result: $it")
            }
            .map {
                // A negative limit makes take throw, and onErrorReturn below turns that into an
                // empty list.
                recentProgramIds to it.take(limit)
            }
            .onErrorReturn {
                recentProgramIds to emptyList()
            }
    }

    /**
     * Each step message is written both to the debug log and to the HomeViewLogger, so the two
     * outputs stay in step.
     */
    private fun logStepMessage(stepMessage: String) {
        logger.debug("[PROGRAMS_ALGORITHM] $stepMessage")
        loggingInteractor.logPrograms("[PROGRAMS_ALGORITHM]", stepMessage)
    }

    override fun loadProgramsByIds(
        ids: List<String>,
        previews: List<CoachingItemPreview>
    ): Single<List<PersonalizedItem>> {
        // The items are built eagerly when this method is called, not on subscription, so an
        // exception in buildPersonalizedItems is thrown to the caller directly.
        return Single.just(buildPersonalizedItems(ids, previews, HighlightType.PROGRAM))
    }

    override fun appendProgramIds(
        recentOngoingOrDoneProgramIds: List<String>,
        programIds: List<String>,
        countToAppend: Int
    ): Single<List<String>> {
        return when {
            // A zero count returns programIds unchanged. The ON_HISTORY mode is saved right away
            // at call time, even if the Single is never subscribed. Negative counts fall through
            // to the else branch.
            countToAppend == 0 -> {
                logStepMessage("[STEP 4] - It is equal or more than 5 so go to step 13")
                homeViewPreferenceSaver.saveHomeViewMode(HomeViewMode.ON_HISTORY)
                Single.just(programIds)
            }
            else -> userInteractor.getAuthState()
                .flatMap { authState ->
                    practicedAndFavoriteSportsManager.getPracticedSports(authState)
                        .map { it.take(2) }
                        .doOnSuccess {
                            logStepMessage("[STEP 5] - Got the 2 most practiced sports: $it")
                        }
                }
                .flatMap { practicedSports ->
                    if (practicedSports.isNotEmpty()) {
                        Single.just(practicedSports)
                    } else {
                        practicedAndFavoriteSportsManager.getFavoriteSports()
                            .doOnSubscribe {
                                logStepMessage("[STEP 6] - Got 0 practiced sports")
                            }
                            .doOnSuccess {
                                logStepMessage("[STEP 7] - Got favorite sports: $it")
                            }
                    }
                }
                .flatMap {
                    previewsManager.getDefaultIds(it)
                        .doOnSuccess {
                            logStepMessage("[STEP 8] - Got default content IDs: $it")
                        }
                        .map {
                            // Default ids are filtered against the recent ongoing or done ids so
                            // the user is not offered programs they already have.
                            previewsManager.filterByIds(it, recentOngoingOrDoneProgramIds)
                        }
                        .doOnSuccess {
                            logStepMessage("[STEP 8] - Removed duplicates: $it")
                            logStepMessage("[STEP 9] - Filtering with identifiers from Step 1. Result: $it")
                        }
                        .map { previewsManager.limitIds(it, countToAppend) }
                        .doOnSuccess {
                            logStepMessage("[STEP 10] - Randomizing: $it")
                        }
                        .map {
                            // The history-based ids stay first. For example, [c,d] plus appended
                            // [d,e] gives [c,d,d,e], which distinct reduces to [c,d,e], so the
                            // result can be shorter than programIds.size + countToAppend.
                            programIds + it
                        }
                        .doOnSuccess {
                            logStepMessage("[STEP 11] - Adding to result of step 3: $it")
                        }
                        .map { it.distinct() }
                        .doOnSuccess {
                            logStepMessage("[STEP 11] - Removed duplicates: $it")
                            // ON_HISTORY_AND_SPORTS is saved only when the whole chain succeeds.
                            // This branch has no onErrorReturn, so any failure reaches the
                            // subscriber and no mode is saved.
                            homeViewPreferenceSaver.saveHomeViewMode(HomeViewMode.ON_HISTORY_AND_SPORTS)
                        }
                }
        }
    }

    companion object {
        /**
         * Renders previews as a JSON-style array of id and title, used only in the step 13 log
         * message.
         */
        private fun formatPreviews(previews: List<CoachingItemPreview>): String {
            return "[${previews.joinToString {
                "{\"id\":\"${it.modelId}\",\"name\":\"${it.title}\"}"
            }}]"
        }
    }

    /**
     * The result pairs the recent ids with at most limit related ids. Failures from getAuthState
     * or the recent-programs lookup are logged and then propagated.
     */
    override fun fetchProgramIdsBasedOnHistory(limit: Int): Single<Pair<List<String>, List<String>>> {
        return userInteractor
            .getAuthState()
            .flatMap {
                getPracticedAndOngoingProgramIds(it)
            }.doOnSubscribe {
                logger.debug("[PROGRAMS_ALGORITHM] fetch programs ids based on user programs HISTORY + ONGOING")
            }
            .flatMap {
                fetchProgramIdsRelatedToHistory(
                    recentProgramIds = it,
                    limit = limit
                )
            }
            .doOnError {
                logger.debug("[PROGRAMS_ALGORITHM] failed to get programs based on history", it)
            }
    }

    /**
     * The step 13 log lists every preview returned, including inactive ones, because it runs
     * before the active-state filter.
     */
    override fun getProgramsWithPreviews(ids: List<String>): Single<Pair<List<String>, List<CoachingItemPreview>>> {
        return previewsManager.getPreviews(
            ids,
            appLanguageInteractor.getLocale()
        ).doOnSuccess { previews ->
            logStepMessage("[STEP 13] - Matching with DCM data: ${formatPreviews(previews)}")
        }
            .doOnError {
                logger.debug("[PROGRAMS_ALGORITHM] failed to get programs based on history", it)
            }
            .map {
                it.filter { preview ->
                    preview.state.isActive()
                }
            }
            .map { previews ->
                previews.map {
                    it.modelId
                } to previews
            }
            .doOnSuccess {
                // The count logged here is the number of active previews after filtering.
                logger.info("[PROGRAMS_ALGORITHM] finished with {} programs", it.second.size)
            }
    }
}
