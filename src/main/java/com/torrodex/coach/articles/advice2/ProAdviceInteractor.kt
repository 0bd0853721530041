/*
 * Builds a list of personalized advice from the user's recent activity history. The first ten
 * history entries decide where the advice comes from. No entries gives welcome-tagged advice, no
 * coached entry gives coaching-tagged advice, and a coached entry gives advice linked to its
 * session model. That list is cut to the requested limit at random or padded with top-tagged
 * advice. Stats are then loaded for entries that lack them, before the list is mapped to
 * PersonalizedItem. Each stage is reported through logAlgorithmStep.
 */
package com.torrodex.coach.articles.advice2

import com.torrodex.coach.articles.advice.AdvicePreview
import com.torrodex.coach.data.articles.ArticlesGateway
import com.torrodex.coach.data.articles.ArticlesGateway.AdviceTag
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.articles.cache2.mapAdvice
import com.torrodex.coach.data.review.ReviewGateway
import com.torrodex.coach.articles.highlights.PersonalizedItem
import com.torrodex.coach.articles.interactors.LanguageSettings
import com.torrodex.coach.articles.optional.Maybe
import com.torrodex.coach.articles.usercache.ActivityHistoryCacheSource
import com.torrodex.coach.articles.session.UserSessionType
import com.torrodex.coach.articles.repository.SessionRepository
import io.reactivex.Single
import com.torrodex.coach.articles.support.differenceBy
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.domain.entities.opinions.DCResourceType

/**
 * Holds no mutable state, so every fetchAdvice call rebuilds the list from the injected gateways.
 */
class ProAdviceInteractor(
    private val articlesGateway: ArticlesGateway,
    private val languageInteractor: LanguageSettings,
    private val historyEntry: ActivityHistoryCacheSource,
    private val userSessionsGateway: SessionRepository,
    private val reviewGateway: ReviewGateway,
    private val homeViewAlgorithmLoggingInteractor: HomeViewLogger
) : RecentActivitySource {

    /**
     * The stages run in order: choose the source list, fit it to limit, fill in ratings, then map.
     * For example, with limit 5, eight source advice give five random ones, while three source
     * advice give those three plus two top advice.
     */
    override fun fetchAdvice(limit: Int): Single<List<PersonalizedItem>> {
        return retrieveLastActivities()
            .C { activities -> if (activities.isEmpty()) getWelcomeAdvice() else getAdviceBasedOnActivities(activities) }
            .x { logAlgorithmStep("[Step 7] Number of advice: ${it.size}") }
            .C { advice ->
                when {
                    // Shuffling before take means repeated calls on the same source list can
                    // return different subsets. When the size equals limit, the list is only
                    // reordered.
                    advice.size >= limit -> Single.just(advice.shuffled().take(limit))
                        .doOnSuccess { randomAdvice ->
                            logAlgorithmStep("[Step 8] Take $limit random advice: ${randomAdvice.map { it.adviceUid }}")
                        }
                    else -> appendTopAdvice(advice, limit - advice.size)
                }
            }
            .C { advice -> appendRating(advice) }
            .L { advice -> advice.mapAdvice() }
    }

    // Loads ratings only for the advice that have no stats yet
    private fun appendRating(advice: List<AdvicePreview>) =
        Single.fromCallable { advice.filter { it.stats == null } }
            .C<List<AdvicePreview>> { unratedAdvice ->
                if (unratedAdvice.isEmpty()) {
                    // Nothing needs rating, so the original list passes through unchanged and no
                    // review request is made.
                    Single.just(advice)
                        .w { logAlgorithmStep("[Step 12] All advice has rating") }
                } else {
                    // Only the uids without stats are requested, and the result is merged back by
                    // uid. An advice that already had stats keeps them, and one missing from the
                    // returned map keeps null stats.
                    loadRating(unratedAdvice.map { it.adviceUid })
                        .L { stats ->
                            advice.map { advice ->
                                if (advice.stats == null) advice.copy(stats = stats[advice.adviceUid]) else advice
                            }
                        }
                }
            }

    /**
     * Any top advice whose uid is already in initialAdvice is removed before picking, so no advice
     * appears twice. If fewer than count remain, the final list is shorter than the limit. The
     * original advice stay first and the top advice follow.
     */
    private fun appendTopAdvice(initialAdvice: List<AdvicePreview>, count: Int) =
        getTopAdvice()
            .L { topAdvice -> topAdvice.differenceBy(initialAdvice) { it.adviceUid }.shuffled().take(count) }
            .x { topAdvice ->
                logAlgorithmStep("[Step 10] Take $count random top advice: ${topAdvice.map { it.adviceUid }}")
            }
            .L { topAdvice -> initialAdvice + topAdvice }
            .x { advice -> logAlgorithmStep("[Step 11] Append top advice: ${advice.map { it.adviceUid }}") }

    /**
     * Resolves a coached activity to a resource type and model id. A coached user session id takes
     * precedence and is looked up to read its type and modelId. Otherwise the ids carried in
     * coachingIds are used directly.
     */
    private fun getCoachedResource(activity: DCActivity) =
        if (activity.coachedUserSessionId != null) {
            logAlgorithmStep("[Step 2] Recent coached user session: ${activity.coachedUserSessionId}")
            userSessionsGateway.getUserSession(activity.coachedUserSessionId)
                .L { userSession ->
                    val contentType = when (userSession.type) {
                        UserSessionType.PROGRAM_SESSION -> DCResourceType.PROGRAM_SESSION
                        UserSessionType.SIMPLE_SESSION -> DCResourceType.SIMPLE_SESSION
                        UserSessionType.UNKNOWN -> throw IllegalArgumentException("Unknown user session type")
                    }
                    Pair(contentType, userSession.modelId)
                }
        } else {
            // secondValue is checked before singleValue, so an activity carrying both is treated
            // as a program session.
            val programSessionModelId = activity.coachingIds?.secondValue
            if (programSessionModelId != null) {
                Single.just(DCResourceType.PROGRAM_SESSION to programSessionModelId)
            } else {
                val simpleSessionModelId = activity.coachingIds?.singleValue
                if (simpleSessionModelId != null) {
                    Single.just(DCResourceType.SIMPLE_SESSION to simpleSessionModelId)
                } else {
                    // isCoaching accepts only activities that carry one of the three ids, so an
                    // activity chosen by findCoachedActivity always has one of them.
                    throw IllegalArgumentException("Coaching resource cannot be extracted. There are no coaching IDs in the activity")
                }
            }
        }

    /**
     * All tag-based lookups use the current locale from LanguageSettings.
     */
    private fun fetchAdviceForTags(tags: List<AdviceTag>) =
        articlesGateway.fetchCategoriesByTags(tags, languageInteractor.locale2)

    /**
     * Takes the first coached activity in list order. Wrapping it in Maybe lets a missing match be
     * tested with isEmpty instead of null.
     */
    private fun findCoachedActivity(activities: List<DCActivity>) =
        Single.fromCallable { Maybe.of(activities.firstOrNull { it.isCoaching() }) }

    /**
     * Without a coached activity the user gets generic coaching advice. With one, the user gets
     * advice tied to that session's model.
     */
    private fun getAdviceBasedOnActivities(activities: List<DCActivity>) =
        findCoachedActivity(activities)
            .C { coachedActivityWrapper ->
                if (coachedActivityWrapper.isEmpty) {
                    getCoachingAdvice()
                } else {
                    getCoachedResource(coachedActivityWrapper.value)
                        .x { logAlgorithmStep("[Step 5] DCM model ID of the coached user session: ${it.second}") }
                        .C { resource -> getAssociatedAdvice(resource) }
                }
            }

    /**
     * The gateway returns a map of lists, and flatten merges them into one list, keeping any
     * duplicates across keys.
     */
    private fun getAssociatedAdvice(resource: Pair<DCResourceType, String>) =
        articlesGateway.fetchCategoriesByModelIds(listOf(resource), languageInteractor.locale2)
            .L { it.values.flatten() }
            .x { advice ->
                logAlgorithmStep("[Step 6] Advice associated with the coached session: ${advice.map { it.adviceUid }}")
            }

    private fun getCoachingAdvice(): Single<List<AdvicePreview>> {
        return fetchAdviceForTags(coachingTags)
            .x { coachingAdvice ->
                logAlgorithmStep("[Step 4] Coaching advice: ${coachingAdvice.map { it.adviceUid }}")
            }
    }

    /**
     * Only called to pad a short list in appendTopAdvice.
     */
    private fun getTopAdvice(): Single<List<AdvicePreview>> {
        return fetchAdviceForTags(topTags)
            .x { advice ->
                logAlgorithmStep("[Step 9] Top advice: ${advice.map { it.adviceUid }}")
            }
    }

    private fun getWelcomeAdvice(): Single<List<AdvicePreview>> {
        return fetchAdviceForTags(welcomeTags)
            .x { welcomeAdvice ->
                logAlgorithmStep("[Step 3] Welcome advice: ${welcomeAdvice.map { it.adviceUid }}")
            }
    }

    // An activity is coached when it has a user session or a program / simple session model ID
    private fun DCActivity.isCoaching() =
        coachedUserSessionId != null || coachingIds?.secondValue != null || coachingIds?.singleValue != null

    /**
     * Ratings are requested under the ARTICLE resource type, keyed by advice uid.
     */
    private fun loadRating(ids: List<String>) =
        reviewGateway.getStatsForResources(DCResourceType.ARTICLE, ids)
            .w {
                logAlgorithmStep("[Step 12] Load rating for following advice: $ids")
            }

    /**
     * Each step message goes to both the debug logger and the HomeViewLogger under the same
     * prefix.
     */
    private fun logAlgorithmStep(step: String) {
        logger.debug("[ADVICE_ALGORITHM] $step")
        homeViewAlgorithmLoggingInteractor.logAdvices("[ADVICE_ALGORITHM]", step)
    }

    /**
     * Keeps only the first ten entries of the observed history data, so the order the cache source
     * supplies decides which ten are used.
     */
    private fun retrieveLastActivities() =
        historyEntry.observe()
            .L { result -> result.data.take(10) }
            .x { activities ->
                logAlgorithmStep("[Step 1] Take the last 10 activities " +
                        "of the last 6 months: ${activities.size}")
            }

    companion object {
        /**
         * Every tag list pairs its category tag with ANDROID.
         */
        private val welcomeTags = listOf(AdviceTag.WELCOME, AdviceTag.ANDROID)
        private val coachingTags = listOf(AdviceTag.DC_COACHING, AdviceTag.ANDROID)
        private val topTags = listOf(AdviceTag.DC_TOP, AdviceTag.ANDROID)

        /**
         * Kept in the companion object, so one logger is shared by all instances.
         */
        private val logger by lazyLogger("ProAdviceInteractor")
    }
}
