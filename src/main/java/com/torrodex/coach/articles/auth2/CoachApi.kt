/*
 * Declares the HTTP endpoints Retrofit turns into calls against the base URL configured in
 * createApi; each method returns a Single holding the decoded response. Every request passes the
 * beta flag as an Int query value, and most also pass a language code. Query and path keys are
 * sent exactly as written, so spellings such as ressources and ressource must match what the
 * server reads.
 */
package com.torrodex.coach.articles.auth2

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import com.torrodex.coach.articles.responses.ActivitySummary
import com.torrodex.coach.articles.responses.AdviceResponse
import com.torrodex.coach.coaching.response.BrandsResponse
import com.torrodex.coach.articles.responses.DeleteReviewResponse
import com.torrodex.coach.coaching.response.GoalsResponse
import com.torrodex.coach.coaching.response.HighlightsResponse
import com.torrodex.coach.articles.responses.OptionalReviewResponse
import com.torrodex.coach.coaching.response.ProgramResponse
import com.torrodex.coach.linkdata.response.program.v2.ProgramsResponse
import com.torrodex.coach.articles.responses.ProgramsStatisticsResponse
import com.torrodex.coach.articles.responses.ReviewResponse
import com.torrodex.coach.coaching.response.ReviewsResponse
import com.torrodex.coach.coaching.response.SimpleGoalsResponse
import com.torrodex.coach.coaching.response.SimpleSessionResponse
import com.torrodex.coach.articles.responses.SimpleSessionsResponse
import com.torrodex.coach.articles.responses.StatisticsResponse
import io.reactivex.Single
import okhttp3.RequestBody

internal interface CoachApi {

    /**
     * resourceIds is a single string value; callers must put any several ids into it themselves.
     */
    @GET("advices.json")
    fun getAdvices(@Query("language") language: String, @Query("ressources") resourceIds: String): Single<AdviceResponse>

    /**
     * Highlights and brands take the same language and beta parameters and differ only by path.
     */
    @GET("highlights.json")
    fun getHighlights(
        @Query("language") language: String,
        @Query("beta") isBetaModeEnabled: Int
    ): Single<HighlightsResponse>

    @GET("brands.json")
    fun getBrands(
        @Query("language") language: String,
        @Query("beta") isBetaModeEnabled: Int
    ): Single<BrandsResponse>

    /**
     * Its path contains the reviews segment, so ReviewHeadersInterceptor adds JSON headers to it,
     * as it does for every reviews call here.
     */
    @GET("reviews/stats.json")
    fun getReviewStats(
        @Query("ressources") resourceId: String,
        @Query("beta") isBetaModeEnabled: Int
    ): Single<StatisticsResponse>

    /**
     * page and limit select one slice of the review list; getReviewsForUser hits the same path
     * with an added ldid query.
     */
    @GET("reviews.json")
    fun getReviews(
        @Query("ressource") resourceId: String,
        @Query("language") language: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("beta") isBetaModeEnabled: Int
    ): Single<ReviewsResponse>

    /**
     * modelId fills the path segment, and Retrofit URL-encodes the value before sending.
     */
    @GET("programs/{model_id}.json")
    fun getProgram(
        @Path("model_id") modelId: String,
        @Query("language") language: String,
        @Query("beta") isBetaModeEnabled: Int
    ): Single<ProgramResponse>

    @GET("simple_goals.json")
    fun getSimpleGoals(
        @Query("brand_id") brandId: Int,
        @Query("language") language: String,
        @Query("beta") isBetaModeEnabled: Int
    ): Single<SimpleGoalsResponse>

    @GET("reviews.json")
    fun getReviewsForUser(
        @Query("ldid") ldid: String,
        @Query("ressource") resourceId: String,
        @Query("language") language: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("beta") isBetaModeEnabled: Int
    ): Single<ReviewsResponse>

    /**
     * modelIds is one string value, as with getSimpleSessionsLight below.
     */
    @GET("programs_light.json")
    fun getProgramsLight(
        @Query("language") language: String,
        @Query("model_id") modelIds: String,
        @Query("beta") isBetaModeEnabled: Int
    ): Single<ProgramsStatisticsResponse>

    /**
     * token selects the review to replace. A RequestBody parameter bypasses the JSON converter and
     * is written as given, with the interceptor's JSON headers added to the request.
     */
    @PUT("reviews/{token}.json")
    fun updateReview(
        @Body content: RequestBody,
        @Path("token") token: String,
        @Query("language") language: String,
        @Query("beta") isBetaModeEnabled: Int
    ): Single<ReviewResponse>

    /**
     * Posts to the same reviews.json path that getReviews reads.
     */
    @POST("reviews.json")
    fun postReview(
        @Body content: RequestBody,
        @Query("language") language: String,
        @Query("beta") isBetaModeEnabled: Int
    ): Single<OptionalReviewResponse>

    /**
     * brandId and goalId are nullable: Retrofit leaves a null query parameter out of the URL, so
     * null means no brand or goal value is sent.
     */
    @GET("programs.json")
    fun getPrograms(
        @Query("brand_id") brandId: Int?,
        @Query("goal_id") goalId: Int?,
        @Query("language") language: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("beta") isBetaModeEnabled: Int
    ): Single<ProgramsResponse>

    @GET("simple_sessions_light.json")
    fun getSimpleSessionsLight(
        @Query("language") language: String,
        @Query("model_id") modelIds: String,
        @Query("beta") isBetaModeEnabled: Int
    ): Single<ActivitySummary>

    @GET("simple_sessions/{model_id}.json")
    fun getSimpleSession(
        @Path("model_id") modelId: String,
        @Query("language") language: String,
        @Query("beta") isBetaModeEnabled: Int
    ): Single<SimpleSessionResponse>

    /**
     * The same null rule as getPrograms applies to brandId and simpleGoalId.
     */
    @GET("simple_sessions.json")
    fun getSimpleSessions(
        @Query("brand_id") brandId: Int?,
        @Query("simple_goal_id") simpleGoalId: Int?,
        @Query("language") language: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("beta") isBetaModeEnabled: Int
    ): Single<SimpleSessionsResponse>

    @GET("goals.json")
    fun getGoals(
        @Query("brand_id") brandId: Int,
        @Query("language") language: String,
        @Query("beta") isBetaModeEnabled: Int
    ): Single<GoalsResponse>

    /**
     * Deletes by token and sends only the beta flag, with no language.
     */
    @DELETE("reviews/{token}.json")
    fun deleteReview(@Path("token") token: String, @Query("beta") isBetaModeEnabled: Int): Single<DeleteReviewResponse>
}
