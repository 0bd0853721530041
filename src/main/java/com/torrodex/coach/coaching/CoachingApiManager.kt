/*
 * Wraps a Retrofit interface over the coaching API. Each public method makes one call through api,
 * then reshapes the decoded answer in map by unwrapping a field, sorting, shuffling or building a
 * container with paging. Each then ends with dcm, so failures come out as the SDK's exceptions.
 * One Jackson mapper decodes every answer and also builds the review request bodies. Requests pass
 * the signing interceptor first, then the optional User-Agent one, and use a disk cache only when
 * a cache configuration is given.
 */
package com.torrodex.coach.coaching

import com.torrodex.coach.coaching.output.Paging
import com.torrodex.coach.coaching.output.coaching.SimpleSessionSnapshotsContainer
import com.torrodex.coach.coaching.output.coaching.ProgramSnapshotsContainer
import com.fasterxml.jackson.core.JsonProcessingException
import com.torrodex.coach.coaching.filter.SortOrder
import com.torrodex.coach.coaching.output.coaching.Brand
import com.torrodex.coach.coaching.output.coaching.ProgramsLightAndStats
import com.torrodex.coach.coaching.output.coaching.SimpleSessionsLightAndStats
import com.torrodex.coach.coaching.output.coaching.program.Goal
import com.torrodex.coach.coaching.output.coaching.program.Program
import com.torrodex.coach.coaching.output.coaching.program.ProgramSnapshot
import com.torrodex.coach.coaching.output.coaching.simplesession.SimpleGoal
import com.torrodex.coach.coaching.output.coaching.simplesession.SimpleSession
import com.torrodex.coach.coaching.output.coaching.simplesession.SimpleSessionSnapshot
import com.torrodex.coach.coaching.output.highlight.Highlight
import com.torrodex.coach.coaching.output.review.ReviewPost
import com.torrodex.coach.coaching.output.review.ReviewResponseContainer
import com.torrodex.coach.coaching.output.review.ReviewStatistic
import com.torrodex.coach.coaching.output.review.ReviewToPostSerializer
import com.torrodex.coach.coaching.output.review.UpdatedReview
import com.torrodex.coach.coaching.response.ReviewsResponse
import com.torrodex.coach.coaching.transformer.CoachingObjectMapper
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import java.io.File

/**
 * Entry point of the coaching content API ("DCM"): brands, goals, programs, simple sessions,
 * highlights and reviews. Every request is signed with the WSSE header of [login] and [secret];
 * the base URL is the environment's, or the one the "coach.servers" setting names. HTTP errors
 * come out as [DCMException]s.
 */
class CoachingApiManager(
    environment: Environment,
    login: String,
    secret: String,
    userAgentConfig: UserAgentConfig? = null,
    cacheConfiguration: CacheConfiguration? = null
) {

    /**
     * Each constant carries the host that starts the base URL; a coach.servers system property,
     * read once when the manager is built, replaces it for every constant.
     */
    enum class Environment(internal val host: String) {
        PREPROD("https://api-global.preprod.example"),
        PROD("https://api-global.example")
    }

    /**
     * Shared by the Retrofit converter and ReviewToPostSerializer, so request bodies and decoded
     * answers follow the same Jackson settings.
     */
    private val mapper = CoachingObjectMapper()

    /**
     * The base URL is the host followed by /dcm/v1.8/; the trailing slash matters because Retrofit
     * rejects a base URL whose path doesn't end in one, and endpoint paths resolve under it.
     */
    private val api: CoachingAPI = Retrofit.Builder()
        .baseUrl((System.getProperty("coach.servers") ?: environment.host) + "/dcm/v1.8/")
        .addConverterFactory(JacksonConverterFactory.create(mapper))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(
            OkHttpClient.Builder()
                .addInterceptor(CoachingRequestInterceptor(login, secret))
                .apply {
                    // Added after the signing interceptor, so it runs second and sets User-Agent
                    // from header(), replacing any value already on the request; with no
                    // configuration nothing is added.
                    userAgentConfig?.let { agent ->
                        addInterceptor { chain ->
                            chain.proceed(chain.request().newBuilder().header("User-Agent", agent.header()).build())
                        }
                    }
                }
                .cache(cacheConfiguration?.let { Cache(File(it.path), it.size) })
                .build()
        )
        .build()
        .create(CoachingAPI::class.java)

    fun getBrands(language: String, betaMode: Int): Single<List<Brand>> =
        api.getBrands(language, betaMode).map<List<Brand>> { it.brands }.dcm()

    /**
     * Goals are ordered by position through the private sortedBy helper, e.g. positions 3, 1, 2
     * come out 1, 2, 3 for ASC and 3, 2, 1 for DESC; Kotlin's sort is stable, so equal positions
     * keep the server's order.
     */
    fun getProgramGoals(brandId: Int, language: String, betaMode: Int, sortOrder: SortOrder): Single<List<Goal>> =
        api.getGoals(brandId, language, betaMode).map { it.goals.sortedBy(sortOrder) { goal -> goal.position } }.dcm()

    /**
     * page defaults to 1 but pageSize after it has none, so callers skip page only by naming the
     * later arguments. A META without PAGING gives Paging(0, 0, 0), so the container always has
     * paging.
     */
    fun getProgramsOfGoal(brandId: Int, goalId: Int, language: String, page: Int = 1, pageSize: Int, betaMode: Int): Single<ProgramSnapshotsContainer> =
        api.getPrograms(brandId, goalId, language, page, pageSize, betaMode)
            .map { ProgramSnapshotsContainer(it.getPrograms(), it.meta.paging ?: Paging(0, 0, 0)) }.dcm()

    /**
     * Named arguments leave out the goal id, so the API method's own default is used for it.
     */
    fun getProgramsOfBrand(brandId: Int, language: String, page: Int = 1, pageSize: Int, betaMode: Int): Single<ProgramSnapshotsContainer> =
        api.getPrograms(brandId = brandId, language = language, page = page, limit = pageSize, isBetaModeEnabled = betaMode)
            .map { ProgramSnapshotsContainer(it.getPrograms(), it.meta.paging ?: Paging(0, 0, 0)) }.dcm()

    /**
     * Programs of every brand and goal, in a random order.
     */
    fun getRandomPrograms(language: String, pageSize: Int, betaMode: Int): Single<List<ProgramSnapshot>> =
        api.getPrograms(language = language, page = 1, limit = pageSize, isBetaModeEnabled = betaMode)
            .map { it.getPrograms().shuffled() }.dcm()

    /**
     * Ids go as one comma-joined query value, e.g. listOf("a", "b") is sent as a,b; programs and
     * statistics are copied into one result.
     */
    fun getProgramsLight(programIds: List<String>, languageCode: String, betaMode: Int = 0): Single<ProgramsLightAndStats> =
        api.getProgramsLight(languageCode, programIds.joinToString(","), betaMode)
            .map { ProgramsLightAndStats(it.programs, it.statistics) }.dcm()

    fun getProgram(modelId: String, language: String, betaMode: Int): Single<Program> =
        api.getProgram(modelId, language, betaMode).map { it.program }.dcm()

    fun getSimpleGoals(brandId: Int, language: String, betaMode: Int, sortOrder: SortOrder): Single<List<SimpleGoal>> =
        api.getSimpleGoals(brandId, language, betaMode).map { it.simpleGoals.sortedBy(sortOrder) { goal -> goal.position } }.dcm()

    /**
     * Mirrors getProgramsOfGoal for simple sessions, including Paging(0, 0, 0) when paging is
     * missing.
     */
    fun getSimpleSessionsOfGoal(brandId: Int, goalId: Int, language: String, page: Int = 1, pageSize: Int, betaMode: Int): Single<SimpleSessionSnapshotsContainer> =
        api.getSimpleSessions(brandId, goalId, language, page, pageSize, betaMode)
            .map { SimpleSessionSnapshotsContainer(it.getSimpleSessions(), it.meta.paging ?: Paging(0, 0, 0)) }.dcm()

    fun getSimpleSessionsOfBrand(brandId: Int, language: String, page: Int = 1, pageSize: Int, betaMode: Int): Single<SimpleSessionSnapshotsContainer> =
        api.getSimpleSessions(brandId = brandId, language = language, page = page, limit = pageSize, isBetaModeEnabled = betaMode)
            .map { SimpleSessionSnapshotsContainer(it.getSimpleSessions(), it.meta.paging ?: Paging(0, 0, 0)) }.dcm()

    /**
     * Simple sessions of every brand and goal, in a random order.
     */
    fun getRandomSimpleSessions(language: String, pageSize: Int, betaMode: Int): Single<List<SimpleSessionSnapshot>> =
        api.getSimpleSessions(language = language, page = 1, limit = pageSize, isBetaModeEnabled = betaMode)
            .map { it.getSimpleSessions().shuffled() }.dcm()

    fun getSimpleSessionsLight(sessionIds: List<String>, languageCode: String, betaMode: Int = 0): Single<SimpleSessionsLightAndStats> =
        api.getSimpleSessionsLight(languageCode, sessionIds.joinToString(","), betaMode)
            .map { SimpleSessionsLightAndStats(it.simpleSessions, it.statistics) }.dcm()

    fun getSimpleSession(modelId: String, language: String, betaMode: Int): Single<SimpleSession> =
        api.getSimpleSession(modelId, language, betaMode).map { it.simpleSession }.dcm()

    /**
     * The highlights of every section, section after section.
     */
    fun getHighlights(language: String, betaMode: Int): Single<List<Highlight>> =
        api.getHighlights(language, betaMode).map { it.highlights.map.values.flatten() }.dcm()

    /**
     * Posts the review in its own language; the answer is the review as stored, with its token.
     */
    fun postReview(review: ReviewPost, betaMode: Int): Single<UpdatedReview> =
        Single.defer { api.postReview(ReviewToPostSerializer.createRequestBody(review, mapper), review.language, betaMode) }
            .map { it.updatedReview ?: throw DCMMappingException(NullPointerException("no REVIEW in the answer")) }.dcm()

    /**
     * Single.defer builds the body only on subscription, so an exception from the serializer
     * becomes an error of the returned Completable and goes through dcm, not a throw from this
     * call. The answer's content is dropped.
     */
    fun updateReview(review: ReviewPost, token: String, betaMode: Int): Completable =
        Single.defer { api.updateReview(ReviewToPostSerializer.createRequestBody(review, mapper), token, review.language, betaMode) }
            .dcm().ignoreElement()

    /**
     * HTTP errors are mapped by dcm before ignoreElement drops the answer, so the caller sees only
     * success or a mapped failure.
     */
    fun deleteReview(token: String, betaMode: Int): Completable =
        api.deleteReview(token, betaMode).dcm().ignoreElement()

    /**
     * Reviews of one resource by the user ldid, 10 per page by default, shaped by container().
     */
    fun getUserReviewsOfResource(ldid: String, resourceId: String, language: String, page: Int = 1, limit: Int = 10, betaMode: Int): Single<ReviewResponseContainer> =
        api.getUserReviews(ldid = ldid, resourceId = resourceId, language = language, page = page, limit = limit, isBetaModeEnabled = betaMode)
            .map { it.container() }.dcm()

    fun getReviewsOfResource(resourceId: String, language: String, page: Int = 1, limit: Int = 10, betaMode: Int): Single<ReviewResponseContainer> =
        api.getReviews(resourceId = resourceId, language = language, page = page, limit = limit, isBetaModeEnabled = betaMode)
            .map { it.container() }.dcm()

    /**
     * The ids are joined by commas into one request, e.g. getReviewStats("a", "b", betaMode = 0)
     * asks for a,b. betaMode follows the vararg, so it must be passed by name.
     */
    fun getReviewStats(vararg resourceIds: String, betaMode: Int): Single<List<ReviewStatistic>> =
        api.getReviewsStats(resourceIds.joinToString(","), betaMode).map { it.statistics }.dcm()

    /**
     * A null review list becomes empty and null entries are removed, so a container never holds
     * null reviews; unlike the program and session containers, paging goes in as it is, even when
     * null.
     */
    private fun ReviewsResponse.container() =
        ReviewResponseContainer(statistics, getReviews().orEmpty().filterNotNull(), meta.paging)

    /**
     * The inner sortedBy(key) call has one argument, so it resolves to the standard library
     * function, not back to this two-argument helper.
     */
    private fun <T, K : Comparable<K>> List<T>.sortedBy(order: SortOrder, key: (T) -> K) = when (order) {
        SortOrder.ASC -> sortedBy(key)
        SortOrder.DESC -> sortedByDescending(key)
    }

    /**
     * Gives e.g. app/1.2 (12; Android 13) from the app id, version name, version code and system
     * version.
     */
    private fun UserAgentConfig.header() = "$appId/$appVersionName ($appVersionCode; Android $deviceSystemVersion)"

    /**
     * Turns the errors of a call into the SDK's exceptions: by HTTP status, or as a mapping error
     * when the answer can't be read. Other errors (no network) pass unchanged.
     */
    private fun <T : Any> Single<T>.dcm(): Single<T> = onErrorResumeNext { error: Throwable ->
        Single.error(
            when {
                // Statuses are grouped: 401 and 403 become authentication errors, 404 not found,
                // 400 and 422 invalid arguments, 502 to 504 service unavailable; any other code,
                // 500 included, becomes DCMGenericError with the code and HTTP message.
                error is HttpException -> when (error.code()) {
                    401, 403 -> DCMAuthenticationException(error)
                    404 -> DCMNotFoundException(error)
                    400, 422 -> DCMInvalidArgsException(error)
                    502, 503, 504 -> DCMServiceUnavailableException(error)
                    else -> DCMGenericError(error.code(), error.message())
                }
                // Any JsonProcessingException, from reading an answer or from inside a deferred
                // call, becomes DCMMappingException. A DCMMappingException raised in a map step is
                // neither type, so like network errors it passes unchanged.
                error is JsonProcessingException -> DCMMappingException(error)
                else -> error
            }
        )
    }
}
