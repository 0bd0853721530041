package com.torrodex.coach.articles.dcm

import com.torrodex.coach.articles.advice5.AdviceResponseContainer
import com.torrodex.coach.articles.auth2.CoachApi
import com.torrodex.coach.articles.auth2.NetworkFactory
import com.torrodex.coach.articles.deserializers.ApiObjectMapper
import com.torrodex.coach.articles.highlight.HighlightsResponseContainer
import com.torrodex.coach.articles.logger.FilteredLogger
import com.torrodex.coach.articles.logging4.MessageLogger
import com.torrodex.coach.articles.model2.Brand
import com.torrodex.coach.coaching.output.coaching.ProgramSnapshotsContainer
import com.torrodex.coach.articles.model2.ProgramsLightAndStatsDto
import com.torrodex.coach.coaching.output.coaching.SimpleSessionSnapshotsContainer
import com.torrodex.coach.coaching.output.coaching.SimpleSessionsLightAndStats
import com.torrodex.coach.articles.program2.GoalDto
import com.torrodex.coach.coaching.output.coaching.program.Program
import com.torrodex.coach.articles.program2.ProgramLight
import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.articles.resource.Resource
import com.torrodex.coach.articles.resource.ResourceKeys
import com.torrodex.coach.linkdata.response.program.v2.ProgramsResponse
import com.torrodex.coach.articles.responses.Response2
import com.torrodex.coach.articles.responses.SimpleSessionsResponse
import com.torrodex.coach.articles.retrofit.HttpException
import com.torrodex.coach.articles.reviews.ReviewRequest
import com.torrodex.coach.articles.reviews.ReviewRequestBuilder
import com.torrodex.coach.articles.reviews.ReviewResponse
import com.torrodex.coach.coaching.output.review.ReviewStatistic
import com.torrodex.coach.coaching.output.review.UpdatedReview
import com.torrodex.coach.articles.rxandroid.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.torrodex.coach.articles.session5.GoalSessionDto
import com.torrodex.coach.coaching.output.coaching.simplesession.SimpleSession
import com.torrodex.coach.articles.session5.SimpleSessionLight
import com.torrodex.coach.articles.sorting.SortOrder
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.JsonMappingException
import com.fasterxml.jackson.module.kotlin.MissingKotlinParameterException
import java.util.Locale

/**
 * The main entry point for reviews and programs exposed by the back-end API.
 *
 * HTTP Status codes are mapped to exceptions:
 * * 401, 403 -> [AuthenticationException]
 * * 404 -> [ResourceNotFoundException]
 * * other 4xx -> [DCMInvalidArgsException]
 * * 5xx -> [ServiceUnavailableException]
 *
 * In any case, these exceptions are propagated as RxJava [Single.onError] or [Completable.onError].
 */
@Suppress("unused")
class ArticlesRepository(
    apiConfig: DcmApiConfig,
    accountUpdatesConfig: DcmAccountUpdatesConfig,
    logLevel: LogLevel2,
    cacheConfiguration: CacheConfiguration?,
    userAgentConfig: UserAgentConfig2?,
    forceNoCache: Boolean,
    logger: MessageLogger
) {

    /**
     * Created on first use, which only happens when a review is posted or updated.
     */
    private val mapper by lazy { ApiObjectMapper() }
    private val api: CoachApi by NetworkFactory.createApi(
        apiConfig, FilteredLogger(logger, logLevel),
        accountUpdatesConfig, cacheConfiguration,
        userAgentConfig, forceNoCache
    )

    companion object

    /**
     * Retrieve a single program from its identifier.
     *
     * @param modelId id of a program in the catalogue
     * @param betaMode 1 to retrieve unpublished programs or programs intended for beta
     * users, 0 otherwise
     */
    fun getProgram(modelId: String, language: String, betaMode: Int): Single<Program> =
        api.getProgram(modelId, language, betaMode).encapsulate().map { it.program }

    /**
     * Retrieve the list of simple goals, sorted by position when [positionSortOrder] is set.
     */
    fun getSimpleGoals(sportId: Int, language: String, betaMode: Int, positionSortOrder: SortOrder?): Single<List<GoalSessionDto>> =
        api.getSimpleGoals(sportId, language, betaMode).encapsulate()
            .map { sortBy(it.goals, positionSortOrder) { simpleGoal -> simpleGoal.position } }

    /**
     * Retrieve a single simple session from its identifier.
     *
     * @param modelId id of a simple session in the catalogue
     * @param betaMode 1 to retrieve unpublished simple sessions or simple sessions intended for
     * beta users, 0 otherwise
     */
    fun getSimpleSession(modelId: String, language: String, betaMode: Int): Single<SimpleSession> =
        api.getSimpleSession(modelId, language, betaMode).encapsulate().map { it.simpleSession }

    /**
     * Retrieve the high-level goals and their children, sorted by position when
     * [positionSortOrder] is set.
     */
    fun getGoals(sportId: Int, language: String, betaMode: Int, positionSortOrder: SortOrder?): Single<List<GoalDto>> =
        api.getGoals(sportId, language, betaMode)
            .encapsulate()
            .map {
                // Top-level goals are sorted first, then each goal's children are sorted with the
                // same order. copy replaces only children. A null order leaves both levels as
                // received.
                sortBy(it.goals, positionSortOrder) { goal -> goal.position }
                    .map { goal ->
                        goal.copy(children = sortBy(goal.children, positionSortOrder) { child -> child.position })
                    }
            }

    /**
     * Retrieve the list of all brands known by the back-end catalog.
     *
     * @param betaMode 1 to retrieve unpublished brands or brands intended for beta users, 0
     * otherwise
     */
    fun getBrands(language: String, betaMode: Int): Single<List<Brand>> =
        api.getBrands(language, betaMode).encapsulate().map { it.brands }

    /**
     * Retrieve simple light programs from a list of models id.
     *
     * @param modelIds a list of model ids
     * @param betaMode 1 to retrieve unpublished programs or programs intended for beta
     * users, 0 otherwise
     * @return light programs
     */
    fun getProgramsLight(
        modelIds: List<String>,
        language: String = "fr",
        betaMode: Int = 0
    ): Single<List<ProgramLight>> {
        // Ids are wrapped in brackets and joined with commas, unquoted: listOf("a", "b") becomes
        // "[a,b]", and an empty list becomes "[]".
        return api.getProgramsLight(language, modelIds.joinToString(",","[","]"), betaMode)
            .encapsulateAll()
            .map { it.programs }
    }

    /**
     * Retrieve programs for a given sport.
     *
     * @param sportId id of the sport
     * @param betaMode 1 to retrieve unpublished goals or goals intended for beta users, 0 otherwise
     * @param positionSortOrder When neither [SortOrder.ASC] nor [SortOrder.DESC], results are not
     * sorted.
     */
    fun getGoalsBySport(
        sportId: Int,
        language: String = "fr",
        page: Int = 1,
        limit: Int = 10,
        betaMode: Int = 0,
        positionSortOrder: SortOrder? = null
    ): Single<ProgramSnapshotsContainer> =
        getPositionedGoals(sportId, null, language, page, limit, betaMode, positionSortOrder)

    /**
     * Retrieve programs for a given goalId.
     *
     * @param goalId id of the goal
     * @param betaMode 1 to retrieve unpublished goals or goals intended for beta users, 0 otherwise
     * @param positionSortOrder When neither [SortOrder.ASC] nor [SortOrder.DESC], results are not
     * sorted.
     */
    fun getGoalsByGoalId(
        sportId: Int,
        goalId: Int,
        language: String = "fr",
        page: Int = 1,
        limit: Int = 10,
        betaMode: Int = 0,
        positionSortOrder: SortOrder? = null
    ): Single<ProgramSnapshotsContainer> =
        getPositionedGoals(sportId, goalId, language, page, limit, betaMode, positionSortOrder)

    /**
     * Retrieve light programs with their review statistics.
     *
     * @param modelIds a list of program modelId
     * @param betaMode 1 to retrieve unpublished programs or programs intended for beta users, 0 otherwise
     * @return light programs with review statistics
     */
    fun getProgramsSummary(modelIds: List<String>, language: String, betaMode: Int): Single<ProgramsLightAndStatsDto> =
        api.getProgramsLight(language, modelIds.joinToString(",","[","]"), betaMode)
            .encapsulateAll()
            .map { ProgramsLightAndStatsDto(it.programs, it.statistics) }

    /**
     * Retrieve light simple sessions with their statistics for the requested modelIds.
     *
     * @param modelIds a list of simple session modelId
     * @param betaMode 1 to retrieve unpublished goals or goals intended for beta users, 0 otherwise
     * @return light simple session list
     */
    fun getSimpleSessionsLight(
        modelIds: List<String>,
        language: String,
        betaMode: Int
    ): Single<SimpleSessionsLightAndStats> =
        api.getSimpleSessionsLight(language, modelIds.joinToString(",","[","]"), betaMode)
            .encapsulateAll()
            .map { SimpleSessionsLightAndStats(it.simpleSessions, it.statistics) }

    /**
     * Retrieve light simple sessions for the requested modelIds.
     *
     * @param modelIds A list of simple session models
     * @param betaMode 1 to retrieve unpublished programs or programs intended for beta
     * users, 0 otherwise
     */
    fun getSimpleSessions(modelIds: List<String>, language: String="fr", betaMode: Int = 0): Single<List<SimpleSessionLight>> =
        api.getSimpleSessionsLight(language, modelIds.joinToString(",","[","]"), betaMode)
            .encapsulateAll()
            .map { it.simpleSessions }

    /**
     * Retrieve the list of simple session snapshots for a given sport and associated to a goal.
     *
     * @param sportId sport id
     * @param simpleGoalId id of a simple goal
     * @param betaMode 1 to retrieve unpublished programs or programs intended for beta
     * users, 0 otherwise
     */
    fun getGoalContainerById(
        sportId: Int,
        simpleGoalId: Int,
        language: String,
        page: Int,
        limit: Int,
        betaMode: Int
    ): Single<SimpleSessionSnapshotsContainer> =
         getGoalContainer(sportId, simpleGoalId, language, page, limit, betaMode)

    /**
     * Retrieve the list of simple session snapshots for a given sport.
     *
     * @param sportId sport id
     * @param betaMode 1 to retrieve unpublished programs or programs intended for beta
     * users, 0 otherwise
     */
    fun getSportContainer(sportId: Int, language: String, page: Int, limit: Int, betaMode: Int): Single<SimpleSessionSnapshotsContainer> =
        api.getSimpleSessions(sportId, null, language, clampPage(page), limit, betaMode)
            .encapsulate()
            .map { it.asContainer() }

    /**
     * getSportContainer makes the same request with a null goal id directly instead of going
     * through here.
     */
    private fun getGoalContainer(
        sportId: Int?,
        simpleGoalId: Int?,
        language: String,
        page: Int,
        limit: Int,
        betaMode: Int
    ): Single<SimpleSessionSnapshotsContainer> {
        val safePage = clampPage(page)
        return api.getSimpleSessions(sportId, simpleGoalId, language, safePage, limit, betaMode)
            .encapsulate()
            .map { it.asContainer() }
    }

    /**
     * Shared by the sport and goal lookups; getGoalsBySport passes a null goalId. The page is
     * clamped before the request is made.
     */
    private fun getPositionedGoals(
        sportId: Int?,
        goalId: Int?,
        language: String,
        page: Int,
        limit: Int,
        betaMode: Int,
        positionSortOrder: SortOrder?
    ): Single<ProgramSnapshotsContainer> {
        val safePage = clampPage(page)
        return api.getPrograms(sportId, goalId, language, safePage, limit, betaMode)
            .encapsulate()
            .map { it.asContainer(positionSortOrder) }
    }

    /**
     * Retrieve the advices matching a list of [Resource].
     *
     * @param resources resources to search for
     */
    fun getAdvices(resources: List<Resource>, language: String): Single<AdviceResponseContainer> =
        api.getAdvices(language, ResourceKeys.joinResources(resources))
            .encapsulateAll()
            .map { AdviceResponseContainer(it.statistics, it.advice, it.meta.paging) }

    /**
     * Retrieve the highlights for the given language, with their statistics.
     */
    fun getHighlights(language: String, betaMode: Int): Single<HighlightsResponseContainer> =
        api.getHighlights(language, betaMode)
            .encapsulate()
            .map { response ->
                HighlightsResponseContainer(
                    highlightsList = response.highlights.byLanguage[language.uppercase(Locale.ENGLISH)] ?: listOf(),
                    statistics = response.statistics
                )
            }

    /**
     * Retrieve the review statistics for a list of [Resource].
     *
     * @param resources resources to search for
     * @param betaMode 1 to retrieve unpublished goals or goals intended for beta users, 0 otherwise
     */
    fun getStatistics(resources: List<Resource>, betaMode: Int): Single<List<ReviewStatistic>> =
        api.getReviewStats(ResourceKeys.joinResources(resources), betaMode)
            .encapsulate()
            .map { it.statistics }


    /**
     * Retrieve the reviews for a given [Resource].
     *
     * @param resource corresponding to a question
     * @param language language
     * @param page Page number
     * @param limit Limit page
     * @param betaMode 1 to retrieve unpublished goals or goals intended for beta users, 0 otherwise
     */
    fun getReviews(resource: Resource, language: String, page: Int = 1, limit: Int = 10, betaMode: Int = 0): Single<ReviewResponse> =
        api.getReviews(ResourceKeys.describe(resource), language, clampPage(page), limit, betaMode)
            .encapsulate()
            .map { ReviewResponse(it.statistics, it.reviews, it.meta.paging) }

    /**
     * Retrieve a user review from the user id and a single [Resource].
     *
     * @param ldid unique user id
     * @param resource corresponding to a question
     * @param language language
     * @param page Page number
     * @param limit Limit page
     * @param betaMode 1 to retrieve unpublished goals or goals intended for beta users, 0 otherwise
     */
    fun getReviewsByLdid(ldid: String, resource: Resource, language: String = "fr", page: Int = 1, limit: Int = 1, betaMode: Int = 0): Single<ReviewResponse> =
        api.getReviewsForUser(ldid, ResourceKeys.describe(resource), language, clampPage(page), limit, betaMode)
            .encapsulate()
            .map { ReviewResponse(it.statistics, it.reviews, it.meta.paging) }

    /**
     * Delete a Review by review token
     *
     * @param token of the review
     * @param betaMode 1 to retrieve unpublished goals or goals intended for beta users, 0 otherwise
     * @return RxJava2 Completable that completes when the deletion is complete
     */
    fun deleteReview(token: String, betaMode: Int): Completable =
        api.deleteReview(token, betaMode)
            .encapsulate()
            .ignoreElement()

    /**
     * Post a new [UpdatedReview].
     */
    fun postReview(reviewPost: ReviewRequest, betaMode: Int): Single<UpdatedReview> {
        // Serialising the request is the first use of the lazily created mapper.
        val body = ReviewRequestBuilder.toRequestBody(reviewPost, mapper)
        // A 2xx response without a review is still treated as a failure and reported as
        // DCMInvalidArgsException. The language comes from the request itself.
        return api.postReview(body, reviewPost.language, betaMode)
            .encapsulate()
            .map { it.review ?: throw DCMInvalidArgsException() }
    }

    /**
     * Update a [UpdatedReview] based on its token.
     */
    fun updateReview(reviewPost: ReviewRequest, token: String, betaMode: Int): Completable {
        val body = ReviewRequestBuilder.toRequestBody(reviewPost, mapper)
        // The returned review is checked even though the result is discarded, so an update whose
        // response has no review fails instead of completing.
        return api.updateReview(body, token, reviewPost.language, betaMode)
            .encapsulate()
            .map { it.review ?: throw DCMInvalidArgsException() }
            .ignoreElement()
    }

    /**
     * Pages start at 1: lower values are raised to 1.
     */
    private fun clampPage(page: Int): Int {
        // Only the lower bound is enforced: 0 and -3 become 1, while 5 stays 5. Limit is sent as
        // given.
        if (page < 1) return 1
        return page
    }

    /**
     * Without paging in the response meta, the container is built from the sessions alone.
     */
    private fun SimpleSessionsResponse.asContainer(): SimpleSessionSnapshotsContainer =
        meta.paging?.let { SimpleSessionSnapshotsContainer(simpleSessions, it) } ?: SimpleSessionSnapshotsContainer(simpleSessions)

    /**
     * Programs are sorted before being wrapped. The paging argument is passed only when the
     * response carries paging.
     */
    private fun ProgramsResponse.asContainer(positionSortOrder: SortOrder?): ProgramSnapshotsContainer {
        val paging = meta.paging
        val sortedPrograms = sortBy(programs, positionSortOrder) { program -> program.position }
        return if (paging == null) ProgramSnapshotsContainer(sortedPrograms)
        else ProgramSnapshotsContainer(sortedPrograms, paging)
    }

    /**
     * Sorts [list] by [selector] in the given order; a null order keeps the list as it is.
     */
    private fun <T, R : Comparable<R>> sortBy(list: List<T>, sortOrder: SortOrder?, selector: (T) -> R?): List<T> =
        when (sortOrder) {
            // No order given, so the same list instance is returned. The other branches return a
            // new list, and sortedWith keeps equal positions in their received order.
            null -> list
            SortOrder.ASC -> list.sortedWith(AscendingComparator(selector))
            SortOrder.DESC -> list.sortedWith(DescendingComparator(selector))
        }

    /**
     * Runs the call on the IO scheduler and delivers results on the Android main thread. The map
     * sits before onErrorResumeNext, so a failure thrown by validateResponse goes through the same
     * error mapping as transport errors.
     */
    private fun <T : Response2> Single<T>.encapsulate(): Single<T> =
        this.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { validateResponse(it) }
            .onErrorResumeNext { error: Throwable ->
                when (error) {
                    is HttpException -> when (error.code()) {
                        // The when takes the first matching branch, so 401, 403 and 404 must stay
                        // above the 400..499 range, or they would turn into
                        // DCMInvalidArgsException. Codes outside 400..599 are passed on unchanged.
                        401, 403 -> Single.error(AuthenticationException(error))
                        404 -> Single.error(ResourceNotFoundException(error))
                        in 400..499 -> Single.error(DCMInvalidArgsException(error))
                        in 500..599 -> Single.error(ServiceUnavailableException(error))
                        else -> Single.error(error)
                    }
                    is RefreshTokenException -> Single.error(AuthenticationException(error))
                    is JsonProcessingException -> Single.error(ResponseParsingException(error))
                    is JsonMappingException -> Single.error(ResponseParsingException(error))
                    is MissingKotlinParameterException -> Single.error(ResponseParsingException(error))
                    else -> Single.error(error)
                }
            }

    /**
     * Applies exactly the same scheduling and error mapping as encapsulate.
     */
    private fun <T : Response2> Single<T>.encapsulateAll(): Single<T> = encapsulate()

    /**
     * A response can arrive successfully yet carry a failure in its body: any meta.statusCode
     * outside 200..299 becomes an HttpStatusException with that code and message.
     */
    private fun <T : Response2> validateResponse(response: T): T =
        if (response.meta.statusCode in 200..299) response
        else throw HttpStatusException(response.meta.statusCode, response.meta.message)

    enum class Environment {
        PREPROD,
        PROD
    }
}
