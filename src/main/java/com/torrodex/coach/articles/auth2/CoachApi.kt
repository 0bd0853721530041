package com.torrodex.coach.articles.auth2

import com.torrodex.coach.articles.hb1.a
import com.torrodex.coach.articles.hb1.b
import com.torrodex.coach.articles.hb1.f
import com.torrodex.coach.articles.hb1.o
import com.torrodex.coach.articles.hb1.p
import com.torrodex.coach.articles.hb1.s
import com.torrodex.coach.articles.hb1.t
import com.torrodex.coach.articles.responses.ActivitySummary
import com.torrodex.coach.articles.responses.AdviceResponse
import com.torrodex.coach.articles.responses.BrandsResponse
import com.torrodex.coach.articles.responses.DeleteReviewResponse
import com.torrodex.coach.articles.responses.GoalsResponse
import com.torrodex.coach.articles.responses.HighlightsResponse
import com.torrodex.coach.articles.responses.OptionalReviewResponse
import com.torrodex.coach.articles.responses.ProgramResponse
import com.torrodex.coach.articles.responses.ProgramsResponse
import com.torrodex.coach.articles.responses.ProgramsStatisticsResponse
import com.torrodex.coach.articles.responses.ReviewResponse
import com.torrodex.coach.articles.responses.ReviewsResponse
import com.torrodex.coach.articles.responses.SimpleGoalsResponse
import com.torrodex.coach.articles.responses.SimpleSessionResponse
import com.torrodex.coach.articles.responses.SimpleSessionsResponse
import com.torrodex.coach.articles.responses.StatisticsResponse
import com.torrodex.coach.articles.s21.b0
import okhttp3.RequestBody

/**
 * The beta flag is an Int on every method, not a Boolean.
 */
internal interface CoachApi {

    /**
     * The resource argument is spelled "ressources" here and for review stats, but "ressource" for
     * reviews.
     */
    @f("advices.json")
    fun getAdvices(@t("language") language: String, @t("ressources") resourceIds: String): b0<AdviceResponse>

    @f("highlights.json")
    fun getHighlights(
        @t("language") language: String,
        @t("beta") isBetaModeEnabled: Int
    ): b0<HighlightsResponse>

    @f("brands.json")
    fun getBrands(
        @t("language") language: String,
        @t("beta") isBetaModeEnabled: Int
    ): b0<BrandsResponse>

    /**
     * The path begins with "reviews", so ReviewHeadersInterceptor adds JSON headers to this
     * request as well.
     */
    @f("reviews/stats.json")
    fun getReviewStats(
        @t("ressources") resourceId: String,
        @t("beta") isBetaModeEnabled: Int
    ): b0<StatisticsResponse>

    @f("reviews.json")
    fun getReviews(
        @t("ressource") resourceId: String,
        @t("language") language: String,
        @t("page") page: Int,
        @t("limit") limit: Int,
        @t("beta") isBetaModeEnabled: Int
    ): b0<ReviewsResponse>

    @f("programs/{model_id}.json")
    fun getProgram(
        @s("model_id") modelId: String,
        @t("language") language: String,
        @t("beta") isBetaModeEnabled: Int
    ): b0<ProgramResponse>

    @f("simple_goals.json")
    fun getSimpleGoals(
        @t("brand_id") brandId: Int,
        @t("language") language: String,
        @t("beta") isBetaModeEnabled: Int
    ): b0<SimpleGoalsResponse>

    /**
     * Uses the same path as getReviews and differs only by the extra ldid argument.
     */
    @f("reviews.json")
    fun getReviewsForUser(
        @t("ldid") ldid: String,
        @t("ressource") resourceId: String,
        @t("language") language: String,
        @t("page") page: Int,
        @t("limit") limit: Int,
        @t("beta") isBetaModeEnabled: Int
    ): b0<ReviewsResponse>

    /**
     * Several model ids travel in this one String argument.
     */
    @f("programs_light.json")
    fun getProgramsLight(
        @t("language") language: String,
        @t("model_id") modelIds: String,
        @t("beta") isBetaModeEnabled: Int
    ): b0<ProgramsStatisticsResponse>

    /**
     * The review is addressed by its token in the path, as in deleteReview.
     */
    @p("reviews/{token}.json")
    fun updateReview(
        @a content: RequestBody,
        @s("token") token: String,
        @t("language") language: String,
        @t("beta") isBetaModeEnabled: Int
    ): b0<ReviewResponse>

    @o("reviews.json")
    fun postReview(
        @a content: RequestBody,
        @t("language") language: String,
        @t("beta") isBetaModeEnabled: Int
    ): b0<OptionalReviewResponse>

    /**
     * brandId and goalId are nullable here and in getSimpleSessions, but getGoals and
     * getSimpleGoals require a brand id.
     */
    @f("programs.json")
    fun getPrograms(
        @t("brand_id") brandId: Int?,
        @t("goal_id") goalId: Int?,
        @t("language") language: String,
        @t("page") page: Int,
        @t("limit") limit: Int,
        @t("beta") isBetaModeEnabled: Int
    ): b0<ProgramsResponse>

    @f("simple_sessions_light.json")
    fun getSimpleSessionsLight(
        @t("language") language: String,
        @t("model_id") modelIds: String,
        @t("beta") isBetaModeEnabled: Int
    ): b0<ActivitySummary>

    @f("simple_sessions/{model_id}.json")
    fun getSimpleSession(
        @s("model_id") modelId: String,
        @t("language") language: String,
        @t("beta") isBetaModeEnabled: Int
    ): b0<SimpleSessionResponse>

    @f("simple_sessions.json")
    fun getSimpleSessions(
        @t("brand_id") brandId: Int?,
        @t("simple_goal_id") simpleGoalId: Int?,
        @t("language") language: String,
        @t("page") page: Int,
        @t("limit") limit: Int,
        @t("beta") isBetaModeEnabled: Int
    ): b0<SimpleSessionsResponse>

    @f("goals.json")
    fun getGoals(
        @t("brand_id") brandId: Int,
        @t("language") language: String,
        @t("beta") isBetaModeEnabled: Int
    ): b0<GoalsResponse>

    @b("reviews/{token}.json")
    fun deleteReview(@s("token") token: String, @t("beta") isBetaModeEnabled: Int): b0<DeleteReviewResponse>
}
