/*
 * Declares the coaching web service as Retrofit endpoints: each method maps to a relative .json
 * path resolved against the Retrofit base URL and returns a Single that emits the parsed response
 * object or an error. Every call sends the beta flag as an integer query value, and most also send
 * a language code. Reviews can be read, posted, updated by token and deleted by token, while
 * catalog data comes as full objects, paged snapshots or light lists.
 */
package com.torrodex.coach.coaching

import com.torrodex.coach.coaching.response.BrandsResponse
import com.torrodex.coach.coaching.response.CoachingResponse
import com.torrodex.coach.coaching.response.GoalsResponse
import com.torrodex.coach.coaching.response.HighlightsResponse
import com.torrodex.coach.coaching.response.PostReviewResponse
import com.torrodex.coach.coaching.response.ProgramResponse
import com.torrodex.coach.coaching.response.ProgramSnapshotsResponse
import com.torrodex.coach.coaching.response.ProgramsLightResponse
import com.torrodex.coach.coaching.response.ReviewStatsResponse
import com.torrodex.coach.coaching.response.ReviewUpdateResponse
import com.torrodex.coach.coaching.response.ReviewsResponse
import com.torrodex.coach.coaching.response.SimpleGoalsResponse
import com.torrodex.coach.coaching.response.SimpleSessionResponse
import com.torrodex.coach.coaching.response.SimpleSessionSnapshotResponse
import com.torrodex.coach.coaching.response.SimpleSessionsLightResponse

import io.reactivex.Single

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal interface CoachingAPI {

	@GET("brands.json")
	fun getBrands(
		@Query("language") language: String,
		@Query("beta") isBetaModeEnabled: Int
	): Single<BrandsResponse>

	@GET("goals.json")
	fun getGoals(
		@Query("brand_id") brandId: Int,
		@Query("language") language: String,
		@Query("beta") isBetaModeEnabled: Int
	):  Single<GoalsResponse>

	@GET("highlights.json")
	fun getHighlights(
		@Query("language") language: String,
		@Query("beta") isBetaModeEnabled: Int
	): Single<HighlightsResponse>

	/**
	 * The model id goes into the URL path, where Retrofit percent-encodes it, so callers pass the
	 * raw id.
	 */
	@GET("programs/{model_id}.json")
	fun getProgram(
		@Path("model_id") modelId: String,
		@Query("language") language: String,
		@Query("beta") isBetaModeEnabled: Int
	): Single<ProgramResponse>

	/**
	 * brandId and goalId default to null, and Retrofit leaves out null query values, so omitting
	 * both sends the request without those filters; page and limit have no default and must always
	 * be given.
	 */
	@GET("programs.json")
	fun getPrograms(
		@Query("brand_id") brandId: Int? = null,
		@Query("goal_id") goalId: Int? = null,
		@Query("language") language: String,
		@Query("page") page: Int,
		@Query("limit") limit: Int,
		@Query("beta") isBetaModeEnabled: Int
	): Single<ProgramSnapshotsResponse>

	/**
	 * All model ids travel in the single model_id string, so a caller with several ids must join
	 * them before calling.
	 */
	@GET("programs_light.json")
	fun getProgramsLight(
		@Query("language") language: String,
		@Query("model_id") modelIds: String,
		@Query("beta") isBetaModeEnabled: Int
	): Single<ProgramsLightResponse>

	/**
	 * This overload and the next call the same endpoint; this one filters by brand_id and uses
	 * page 1 with 10 items unless told otherwise.
	 */
	@GET("reviews.json")
	fun getUserReviews(
		@Query("ldid") ldid: String,
		@Query("brand_id") brandId: Int,
		@Query("language") language: String,
		@Query("page") page: Int = 1,
		@Query("limit") limit: Int = 10,
		@Query("beta") isBetaModeEnabled: Int
	): Single<ReviewsResponse>

	/**
	 * Same request, but filtered by the ressource key instead of a brand.
	 */
	@GET("reviews.json")
	fun getUserReviews(
		@Query("ldid") ldid: String,
		@Query("ressource") resourceId: String,
		@Query("language") language: String,
		@Query("page") page: Int = 1,
		@Query("limit") limit: Int = 10,
		@Query("beta") isBetaModeEnabled: Int
	): Single<ReviewsResponse>

	/**
	 * Same as getUserReviews with a brand, but without the ldid query.
	 */
	@GET("reviews.json")
	fun getReviews(
		@Query("brand_id") brandId: Int,
		@Query("language") language: String,
		@Query("page") page: Int = 1,
		@Query("limit") limit: Int = 10,
		@Query("beta") isBetaModeEnabled: Int
	): Single<ReviewsResponse>

	@GET("reviews.json")
	fun getReviews(
		@Query("ressource") resourceId: String,
		@Query("language") language: String,
		@Query("page") page: Int = 1,
		@Query("limit") limit: Int = 10,
		@Query("beta") isBetaModeEnabled: Int
	): Single<ReviewsResponse>

	/**
	 * Stats use the plural key ressources; this overload sends no language.
	 */
	@GET("reviews/stats.json")
	fun getReviewsStats(
		@Query("ressources") resourceId: String,
		@Query("beta") isBetaModeEnabled: Int
	): Single<ReviewStatsResponse>

	@GET("reviews/stats.json")
	fun getReviewsStats(
		@Query("ressources") resourceId: String,
		@Query("language") language: String,
		@Query("beta") isBetaModeEnabled: Int
	): Single<ReviewStatsResponse>

	/**
	 * The body is a ready RequestBody, so the caller chooses its media type and encoding.
	 */
	@POST("reviews.json")
	fun postReview(
		@Body content: RequestBody,
		@Query("language") language: String,
		@Query("beta") isBetaModeEnabled: Int
	): Single<PostReviewResponse>

	/**
	 * The token is placed in the URL path to select the review.
	 */
	@PUT("reviews/{token}.json")
	fun updateReview(
		@Body content: RequestBody,
		@Path("token") token: String,
		@Query("language") language: String,
		@Query("beta") isBetaModeEnabled: Int
	): Single<ReviewUpdateResponse>

	/**
	 * Deletion sends no language and returns the base CoachingResponse.
	 */
	@DELETE("reviews/{token}.json")
	fun deleteReview(
		@Path("token") token: String,
		@Query("beta") isBetaModeEnabled: Int
	): Single<CoachingResponse>

	@GET("simple_goals.json")
	fun getSimpleGoals(
		@Query("brand_id") brandId: Int,
		@Query("language") language: String,
		@Query("beta") isBetaModeEnabled: Int
	): Single<SimpleGoalsResponse>

	/**
	 * Same paging and null-filter rules as getPrograms, with simple_goal_id in place of goal_id.
	 */
	@GET("simple_sessions.json")
	fun getSimpleSessions(
		@Query("brand_id") brandId: Int? = null,
		@Query("simple_goal_id") simpleGoalId: Int? = null,
		@Query("language") language: String,
		@Query("page") page: Int,
		@Query("limit") limit: Int,
		@Query("beta") isBetaModeEnabled: Int
	): Single<SimpleSessionSnapshotResponse>

	@GET("simple_sessions_light.json")
	fun getSimpleSessionsLight(
		@Query("language") language: String,
		@Query("model_id") modelIds: String,
		@Query("beta") isBetaModeEnabled: Int
	): Single<SimpleSessionsLightResponse>

	@GET("simple_sessions/{model_id}.json")
	fun getSimpleSession(
		@Path("model_id") modelId: String,
		@Query("language") language: String,
		@Query("beta") isBetaModeEnabled: Int
	): Single<SimpleSessionResponse>

}
