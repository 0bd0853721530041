/*
 * Declares the remote operations for reviews: deleting and submitting reviews, fetching paged
 * review lists, and fetching statistics for one resource or many at once.
 */
package com.torrodex.coach.articles.reviewstats

import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.articles.content.ContentType
import com.torrodex.coach.articles.content.Resource
import com.torrodex.coach.articles.keys.ResourceKey
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.articles.pagination.PaginationResponse
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.articles.reviews2.Review
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface ReviewGateway {

    fun deleteReview(token: String): Completable

    fun getReviewPage(
        key: ResourceKey,
        page: Int,
    ): Single<PaginationResponse<Review>>

    fun submitReview(
        dto: Resource,
        user: DCUser,
        message: String,
        mark: Float,
    ): Single<Review>

    /**
     * Unlike submitReview, this reports only completion and yields no Review.
     */
    fun submitReviewWithToken(
        dto: Resource,
        token: String,
        user: DCUser,
        message: String,
        mark: Float,
    ): Completable

    /**
     * ReviewStatsInteractor stores this wrapper unchanged and unwraps it with get() to update the
     * articles linked to the resource.
     */
    fun getStats(key: ResourceKey): Single<PrimitiveWrapper<DCReviewStats>>

    /**
     * Returns stats keyed by resource id for the given content type.
     */
    fun getStatsForResources(
        type: ContentType,
        resourceIds: List<String>,
    ): Single<Map<String, DCReviewStats>>

    /**
     * Returns a Maybe, so it may complete without emitting any Review.
     */
    fun observeStatsStream(key: ResourceKey): Maybe<Review>
}
