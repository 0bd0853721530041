/*
 * Connects the review feature to the articles repository. Each public call except deleteReview
 * first turns a content type and id into a Resource. It then reads or sends review data through
 * the repository and converts the replies into domain objects. Posting, updating and reading the
 * user's own review also fetch credentials from the session repository, and fail with
 * AuthDataNotValidException when those carry no ldid. Every repository call gets the value
 * betaModeFlag derives from hackModeProvider.
 */
package com.torrodex.coach.articles.review2

import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.articles.auth4.AuthDataNotValidException
import com.torrodex.coach.articles.content.ContentType
import com.torrodex.coach.articles.content.ReviewDto
import com.torrodex.coach.articles.contract.Flag
import com.torrodex.coach.articles.contract.UserSessionRepository
import com.torrodex.coach.articles.dcm.ArticlesRepository
import com.torrodex.coach.articles.environment.betaModeFlag
import com.torrodex.coach.articles.gateway.Gateway
import com.torrodex.coach.articles.keys.ReviewKey
import com.torrodex.coach.articles.keys.Sport
import com.torrodex.coach.articles.meta.Paging
import com.torrodex.coach.articles.optional.Optional
import com.torrodex.coach.articles.pagination.PaginationResponse
import com.torrodex.coach.articles.resources.Resource
import com.torrodex.coach.articles.reviews.ReviewRequest
import com.torrodex.coach.articles.reviews.ReviewStatistic
import com.torrodex.coach.articles.reviews2.DCReview
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.data.converter.review.ReviewConverter
import com.torrodex.coach.data.converter.review.ReviewStatsConverter
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.support.nullableToMaybeOrEmpty
import org.slf4j.Logger
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Keeps no mutable state of its own; all work goes through the four injected collaborators.
 */
class ReviewGateway(
    private val manager: ArticlesRepository,
    private val hackModeProvider: Flag,
    private val userAccountGateway: UserSessionRepository,
    private val schedulers: SchedulersWrapper
) : Gateway {

    override fun getReviewStatsForKey(key: ReviewKey): Single<Optional<DCReviewStats>> {
        return resourceOf(key.type, key.resourceId)
            .flatMap { resourceId -> getReviewStats(resourceId) }
            .map {
                // The stats map is keyed by the resourceId each ReviewStatistic reports, so a key
                // the server did not return gives an Optional wrapping null rather than an error.
                val stats = it[key.resourceId]
                return@map Optional(stats)
            }
    }

    /**
     * The request is built first, but it is finished only after the ldid is added. When
     * credentials lack an ldid, nothing is posted and the Single fails.
     */
    override fun postReview(dto: ReviewDto, user: DCUser, message: String, mark: Float): Single<DCReview> {
        return resourceOf(dto.type, dto.resourceId)
            .map { buildReview(user, dto, it, message, mark) }
            .flatMap { request ->
                userAccountGateway.getUserCredentials().flatMap { settings ->
                    val ldid = settings.ldid
                    if (ldid != null) {
                        manager.postReview(request.setLdId(ldid).build(), betaModeFlag(hackModeProvider))
                    } else {
                        Single.error(AuthDataNotValidException())
                    }
                }
            }.map { reviewDto ->
                return@map ReviewConverter.convert(reviewDto)
            }
    }

    /**
     * Follows the same path as postReview, with token passed through to name the review being
     * replaced. The result is a Completable, so no converted review comes back.
     */
    override fun updateReview(
        dto: ReviewDto,
        token: String,
        user: DCUser,
        message: String,
        mark: Float
    ): Completable {
        return resourceOf(dto.type, dto.resourceId)
            .map { buildReview(user, dto, it, message, mark) }
            .flatMapCompletable { request ->
                userAccountGateway.getUserCredentials().flatMapCompletable { settings ->
                    val ldid = settings.ldid
                    if (ldid != null) {
                        manager.updateReview(request.setLdId(ldid).build(), token, betaModeFlag(hackModeProvider))
                    } else {
                        Completable.error(AuthDataNotValidException())
                    }
                }
            }
    }

    override fun getReviewStatsForResources(
        type: ContentType,
        resourceIds: List<String>
    ): Single<Map<String, DCReviewStats>> {
        // A content type outside the three supported ones fails the whole batch. An empty list
        // still reaches the repository as an empty resource list.
        return Observable.fromIterable(resourceIds).flatMapSingle { resourceId ->
            resourceOf(type, resourceId)
        }.toList().flatMap { idResource ->
            getReviewStats(*idResource.toTypedArray())
        }
    }

    override fun getUserReview(key: ReviewKey): Maybe<DCReview> {
        return resourceOf(key.type, key.resourceId)
            .flatMapMaybe { resource ->
                userAccountGateway.getUserCredentials().flatMapMaybe { authData ->
                    val ldid = authData.ldid
                    if (ldid != null) {
                        // The ldid check must come before the lookup, because the repository query
                        // is made per user.
                        getUserReviews(ldid, key.locale, resource)
                    } else {
                        Maybe.error(AuthDataNotValidException())
                    }
                }
            }
    }

    override fun getReviews(key: ReviewKey, page: Int): Single<PaginationResponse<DCReview>> {
        return resourceOf(key.type, key.resourceId)
            .flatMap { resourceId ->
                loadReviews(key.locale, resourceId, page)
            }
    }

    /**
     * Unlike the other writes, this needs no resource mapping or credentials check; only the token
     * and flag reach the repository.
     */
    override fun deleteReview(token: String): Completable {
        return manager.deleteReview(token, betaModeFlag(hackModeProvider))
    }

    /**
     * Errors are emitted through the Single rather than thrown. Callers therefore see an
     * unsupported type as an onError with IllegalArgumentException.
     */
    private fun resourceOf(type: ContentType, modelId: String): Single<Resource> {
        return when (type) {
            ContentType.ARTICLE -> Single.just(Resource.Article(modelId))
            ContentType.SIMPLE_SESSION -> Single.just(Resource.SimpleSession(modelId))
            ContentType.PROGRAM -> Single.just(Resource.Program(modelId))
            else -> Single.error(IllegalArgumentException("OpinionsKey with unknown OpinionResource"))
        }
    }

    private fun loadReviews(
        locale: Locale,
        resource: Resource,
        page: Int
    ): Single<PaginationResponse<DCReview>> {
        // The request runs on the io scheduler, and conversion happens after observeOn on the
        // async scheduler.
        return manager.getReviews(resource, locale.language, page, hackMode = betaModeFlag(hackModeProvider))
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.async)
            .map { response ->
                val pagination = pageRange(response.paging, page)
                PaginationResponse(
                    pagination.first,
                    pagination.second,
                    response.reviews.map { ReviewConverter.convert(it) }
                )
            }
    }

    /**
     * This returns the total count and the next page to ask for. For example, with total 57, pages
     * 3 and currentPage 2 it gives (57, 3), while currentPage 3 gives (57, LAST_PAGE). Missing
     * paging gives (UNKNOWN_SIZE, LAST_PAGE).
     */
    private fun pageRange(paging: Paging?, currentPage: Int): Pair<Int, Int> {
        return if (paging != null) {
            Pair(
                first = paging.total,
                second = if (currentPage < paging.pages) currentPage + 1 else PaginationResponse.LAST_PAGE
            )
        } else Pair(PaginationResponse.UNKNOWN_SIZE, PaginationResponse.LAST_PAGE)
    }

    private fun getReviewStats(vararg resources: Resource): Single<Map<String, DCReviewStats>> {
        return manager.getReviewStats(resources.toList(), betaModeFlag(hackModeProvider))
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.async)
            .map { listOfStatistics: List<ReviewStatistic> ->
                val result: MutableMap<String, DCReviewStats> = LinkedHashMap()
                for (stats in listOfStatistics) {
                    result[stats.resourceId] = ReviewStatsConverter.convert(stats)
                }
                return@map result
            }
    }

    private fun getUserReviews(ldid: String, locale: Locale, resource: Resource): Maybe<DCReview> {
        // Only the first review on the returned page is used, and an empty page gives an empty
        // Maybe. Unlike the other reads, the request is subscribed on the async scheduler.
        return manager.getUserReviewsOfResource(ldid, resource, locale.language, hackMode = betaModeFlag(hackModeProvider))
            .subscribeOn(schedulers.async)
            .observeOn(schedulers.async)
            .flatMapMaybe { paging ->
                paging.reviews.firstOrNull().nullableToMaybeOrEmpty()
                    .map(ReviewConverter::convert)
            }
    }

    /**
     * The ReviewDto passed in arrives here as the Sport key, which supplies locale and brand id.
     * The builder is returned unbuilt so callers can add the ldid.
     */
    private fun buildReview(
        user: DCUser,
        key: Sport,
        resource: Resource,
        message: String,
        mark: Float
    ): ReviewRequest.Builder {
        val builder = ReviewRequest.Builder()
        builder.setFirstName(user.firstName)
        builder.setLastName(user.lastName)
        // Members without an e-mail address get a fixed placeholder address
        builder.setEmail(user.email ?: "memberwithoutemail@noemail.com")
        builder.setResource(resource)
        builder.setComment(message)
        builder.setLanguage(key.locale.language)
        builder.setBrandId(key.brandId)
        // roundToInt rounds ties toward positive infinity, so 4.5 becomes 5 and 3.4 becomes 3. A
        // NaN mark throws IllegalArgumentException.
        builder.setMark(mark.roundToInt())
        return builder
    }

    companion object {
        /**
         * Lazy delays creating the logger until it is first accessed.
         */
        private val logger: Lazy<Logger> = lazyLogger("ReviewGateway")
    }

}
