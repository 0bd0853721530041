/*
 * Turns opinion keys and DTOs into formatted review resource ids, then calls the coaching API
 * manager with the beta-mode flag and converts the responses into domain review objects. Every
 * method except deleteReview first goes through asResourceSingle, so an unsupported resource type
 * ends the stream with an error before any request is made. Calls that need the signed-in user go
 * through the single, maybe and complete helpers, which read the current auth data and pass its
 * ldid to the request. The load helpers subscribe and observe on the async scheduler.
 */
package com.torrodex.coach.data.review

import com.torrodex.coach.coaching.CoachingApiManager
import com.torrodex.coach.coaching.output.Paging
import com.torrodex.coach.coaching.output.review.ReviewPost
import com.torrodex.coach.coaching.output.review.ReviewResourceFormatter
import com.torrodex.coach.data.converter.review.ReviewConverter
import com.torrodex.coach.data.converter.review.ReviewStatsConverter
import com.torrodex.coach.data.betaMode
import com.torrodex.coach.domain.common.DCPaginationResponse
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.domain.entities.key.OpinionsKey
import com.torrodex.coach.domain.entities.key.SportBrandHolder
import com.torrodex.coach.domain.entities.opinions.DCResourceType
import com.torrodex.coach.domain.entities.opinions.OpinionsResourceDto
import com.torrodex.coach.domain.entities.review.DCReview
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.extensions.wrapMaybe
import com.torrodex.coach.domain.gateways.AuthGatewayApi
import com.torrodex.coach.domain.gateways.HackModeSaver
import com.torrodex.coach.domain.gateways.ReviewGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt

class ReviewGateway
@Inject internal constructor(
    internal val manager: CoachingApiManager,
    internal val hackModeProvider: HackModeSaver,
    internal val authGateway: AuthGatewayApi,
    private val schedulers: SchedulersWrapper
) : ReviewGatewayApi {

    companion object {
        private val log by lazyLogger("ReviewGateway")
    }

    // Each id is formatted on its own and the results are collected into one list for a single
    // batched stats request. flatMapSingle may not keep input order, which does not matter because
    // the result is a map. One unsupported type fails the whole call.
    override fun getReviewStatistics(type: DCResourceType, resourceIds: List<String>) =
        Observable.fromIterable(resourceIds).flatMapSingle { asResourceSingle(type, it) }.toList()
            .flatMap { loadReviewsStats(*it.toTypedArray()) }

    // The stats map is keyed by plainResourceId of each returned resource, and here it is looked
    // up by the raw key id. A missing entry gives a wrapper around null rather than an error.
    override fun getReviewStatistics(key: OpinionsKey) = asResourceSingle(key.type, key.resourceId)
        .flatMap { loadReviewsStats(it) }
        .map { PrimitiveWrapper(it[key.resourceId]) }

    override fun getReviews(key: OpinionsKey, page: Int): Single<DCPaginationResponse<DCReview>> {
        return asResourceSingle(key.type, key.resourceId)
            .flatMap { loadReviews(key.locale, it, page) }
    }

    // Inside the lambda, `it` is the signed-in user's ldid and `id` is the formatted resource id.
    override fun getUserReview(key: OpinionsKey) = asResourceSingle(key.type, key.resourceId)
        .flatMapMaybe { id -> maybe { loadUserReviews(it, key.locale, id) } }

    // The builder from preparePostDto gets the ldid only after the auth data arrives, and only
    // then is it built. The server response is converted back into a domain review.
    override fun postReview(dto: OpinionsResourceDto, user: DCUser, message: String, mark: Float) =
        asResourceSingle(dto.type, dto.resourceId)
            .map { preparePostDto(user, dto, it, message, mark) }
            .flatMap { singleReviewPost -> single { manager.postReview(singleReviewPost.ldId(it).build(), hackModeProvider.betaMode) } }
            .map { ReviewConverter.convert(it) }

    // Builds the same post body as postReview, but sends it with the token of an existing review
    // and emits only completion.
    override fun updateReview(
        dto: OpinionsResourceDto,
        token: String,
        user: DCUser,
        message: String,
        mark: Float
    ) = asResourceSingle(dto.type, dto.resourceId)
        .map { preparePostDto(user, dto, it, message, mark) }
        .flatMapCompletable { reviewPost -> complete { manager.updateReview(reviewPost.ldId(it).build(), token, hackModeProvider.betaMode) } }

    // Uses neither resource formatting nor auth data; only the token identifies the review.
    override fun deleteReview(token: String) =
        manager.deleteReview(token, hackModeProvider.betaMode)

    // Only ARTICLE, SESSION and PROGRAM are supported. Any other type is returned as Single.error,
    // so subscribers get it through onError and nothing is thrown at the call site.
    private fun asResourceSingle(type: DCResourceType, resourceId: String): Single<String> {
        return when (type) {
            DCResourceType.ARTICLE -> Single.just(ReviewResourceFormatter.articleResource(resourceId))
            DCResourceType.SESSION -> Single.just(
                ReviewResourceFormatter.simpleSessionResource(
                    resourceId
                )
            )
            DCResourceType.PROGRAM -> Single.just(ReviewResourceFormatter.programResource(resourceId))
            else -> Single.error(IllegalArgumentException("OpinionsKey with unknown OpinionResource"))
        }
    }

    // Runs the operation with the ldid of the currently authenticated user
    private fun <T> single(operation: (String) -> Single<T>) = authGateway.currentAuthData()
        .flatMap { operation(it.ldid) }

    // Works like single, for requests that may finish without a value.
    private fun <T> maybe(operation: (String) -> Maybe<T>) = authGateway.currentAuthData()
        .flatMapMaybe { operation(it.ldid) }

    // Works like single, for requests that return no value.
    private fun complete(operation: (String) -> Completable) = authGateway.currentAuthData()
        .flatMapCompletable { operation(it.ldid) }

    // Returns an unbuilt builder without an ldid, because callers add the ldid from the auth data
    // later. Marks are rounded with half going up, so 3.5 becomes 4 and 2.4 becomes 2. Only the
    // locale's language code is sent, for example "fr" for Locale.FRANCE.
    private fun preparePostDto(
        user: DCUser,
        key: SportBrandHolder,
        resourceId: String,
        message: String,
        mark: Float
    ) =
        ReviewPost.Builder()
            .firstName(user.firstName)
            .lastName(user.lastName)
            .email(user.email)
            .resourceId(resourceId)
            .comment(message)
            .language(key.locale.language)
            .brand(key.brandId)
            .mark(mark.roundToInt())

    // Only the first review returned is used. An empty list gives an empty Maybe instead of an
    // error.
    internal fun loadUserReviews(ldid: String, locale: Locale, resourceId: String): Maybe<DCReview> {
        return manager.getUserReviewsOfResource(
            ldid,
            resourceId,
            locale.language,
            betaMode = hackModeProvider.betaMode
        )
            .subscribeOn(schedulers.async)
            .observeOn(schedulers.async)
            .flatMapMaybe { it.reviews.firstOrNull().wrapMaybe().map(ReviewConverter::convert) }
    }

    private fun loadReviews(locale: Locale, resourceId: String, page: Int): Single<DCPaginationResponse<DCReview>> {
        return manager.getReviewsOfResource(
            resourceId,
            locale.language,
            page,
            betaMode = hackModeProvider.betaMode
        )
            .subscribeOn(schedulers.async)
            .observeOn(schedulers.async)
            .map { reviews ->
                val pagination = extractPagination(reviews.paging, page)
                val items = reviews.reviews.map(ReviewConverter::convert)

                return@map DCPaginationResponse(pagination.first, pagination.second, items)
            }
    }

    // With 5 pages, current page 2 gives next page 3, and page 5 gives NO_NEXT_PAGE. When paging
    // is null, the result is UNKNOWN_TOTAL_SIZE with NO_NEXT_PAGE.
    private fun extractPagination(paging: Paging?, currentPage: Int): Pair<Int, Int> {
        return paging?.let { it.total to if (currentPage < it.pages) currentPage + 1 else DCPaginationResponse.NO_NEXT_PAGE }
            ?: (DCPaginationResponse.UNKNOWN_TOTAL_SIZE to DCPaginationResponse.NO_NEXT_PAGE)
    }

    private fun loadReviewsStats(vararg reviewIds: String): Single<Map<String, DCReviewStats>> {
        return manager.getReviewStats(*reviewIds, betaMode = hackModeProvider.betaMode)
            .subscribeOn(schedulers.async)
            .observeOn(schedulers.async)
            .map {
                // associate keeps the last entry when two stats map to the same plain resource id.
                it
                    .associate { reviewStats ->
                        ReviewResourceFormatter.plainResourceId(reviewStats.resource) to ReviewStatsConverter.convert(
                            reviewStats
                        )
                    }
            }
    }

}
