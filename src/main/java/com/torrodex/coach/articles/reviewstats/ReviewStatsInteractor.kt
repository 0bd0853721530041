package com.torrodex.coach.articles.reviewstats

import com.torrodex.coach.articles.advice3.AdviceCache
import com.torrodex.coach.articles.content.ContentType
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.articles.keys.ResourceKey
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.review.DCReviewStats
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import com.torrodex.coach.articles.support.subscribeQuietly

/**
 * Interactor class responsible for managing reviews statistics operations for articles.
 *
 * This class handles the retrieval, observation, and updating of reviews statistics from various data sources,
 * including local caches and remote APIs.
 */
internal class ReviewStatsInteractor(
    private val reviewGateway: ReviewGateway,
    private val articlesKeeper: AdviceCache,
    private val reviewStatsKeeper: ReviewStatsKeeper,
    private val reviewStatsPublisher: ReviewStatsPublisher,
    errorClassifier: ErrorClassifierApi
) : ReviewStatsSource {

    private val errorHandler by lazy { ErrorHandlingHelper(TAG, errorClassifier) }

    companion object {
        private const val TAG = "ReviewStatsInteractor"
    }

    /**
     * Observes the statistics of a resource.
     *
     * @param key The unique identifier of the resource.
     * @return A [Flowable] of [PrimitiveWrapper] wrapping [DCReviewStats] associated with the specified resource.
     */
    override fun observeStats(key: ResourceKey): Flowable<PrimitiveWrapper<DCReviewStats>> =
        Completable.defer {
            // Fetches only when no stats were ever stored for the key; otherwise it subscribes
            // straight away, and the subject replays its last value.
            if (reviewStatsKeeper.getStats(key) == null) updateStatistics(key) else Completable.complete()
        }
            .andThen(reviewStatsPublisher.observeStats(key))
            .onErrorResumeNext { error: Throwable ->
                errorHandler.onFlowableError(error, "observeReviewStats($key)")
            }

    /**
     * Updates the reviews statistics of a resource via an API call.
     *
     * @param key The unique identifier of the resource.
     * @return A [Completable] indicating the completion status of the update operation.
     */
    override fun updateStatistics(key: ResourceKey): Completable = Completable.defer {
            // The gateway call is made on subscription, so each subscriber triggers a new request.
            fetchStatsFromGateway(key)
        }

    /**
     * Rewrites every cached advice found for this resource id with the new stats, one entry at a
     * time.
     */
    private fun updateLinkedArticles(key: ResourceKey, stats: DCReviewStats): Completable =
        articlesKeeper
            .findAdvicesByUid(key.resourceId)
            .flatMapObservable { Observable.fromIterable(it) }
            .doOnNext { (articleId, article) ->
                articlesKeeper.putAdvice(id = articleId, article.copy(stats = stats))
            }
            .ignoreElements()

    /**
     * Propagates the statistics to the linked articles when the resource is an article.
     */
    private fun refreshStats(key: ResourceKey, stats: DCReviewStats) {
        // Only articles have linked advices to update; other types are kept in the stats keeper
        // alone.
        if (key.type == ContentType.ARTICLE) {
            // Runs as a separate subscription, so the update completes without waiting for the
            // linked articles.
            (updateLinkedArticles(key, stats)).subscribeQuietly()
        }
    }

    /**
     * Updates the statistics of a resource by fetching data from the remote source.
     */
    private fun fetchStatsFromGateway(key: ResourceKey): Completable =
        reviewGateway
            .getStats(key)
            .doOnSuccess { wrapper ->
                reviewStatsKeeper.replaceStats(key, wrapper)
                // Runs after replaceStats, so the keeper and its observers already hold the new
                // value.
                refreshStats(key, wrapper.get())
            }
            .ignoreElement()
            .onErrorResumeNext { error -> errorHandler.resumeCompletable(error, "updateStatisticsResource($key)") }

}
