/*
 * Fetches review statistics for an opinions key, caches them in a stats keeper and pushes them
 * into matching article advices. Callers observe stats through a publisher, after a first fetch
 * when the cache misses. updateStatisticsResource is the write path, and observeReviewStats is the
 * read path that triggers it when the keeper holds nothing for the key. Errors on both paths go to
 * one ErrorHandlingHelper built with this class's tag.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.articles.ArticleAdvicesKeeper;
import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.entities.articles.DCAdvice;
import com.torrodex.coach.domain.entities.key.OpinionsKey;
import com.torrodex.coach.domain.entities.review.DCReviewStats;
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.gateways.ReviewGatewayApi;
import com.torrodex.coach.domain.review.ReviewStatsKeeper;
import com.torrodex.coach.domain.review.ReviewStatsPublisher;
import com.torrodex.coach.domain.utils.RxUtils;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import javax.inject.Inject;

public class ReviewStatsInteractor
{
    private final static String TAG = "ReviewStatsInteractor";

    private final ReviewGatewayApi reviewGateway;
    private final ArticleAdvicesKeeper advicesKeeper;
    private final ReviewStatsKeeper reviewStatsKeeper;
    private final ReviewStatsPublisher reviewStatsPublisher;
    private final ErrorHandlingHelper errorHandling;

    @Inject
    public ReviewStatsInteractor(ReviewGatewayApi reviewGateway, ArticleAdvicesKeeper articleAdvicesKeeper,
                                 ReviewStatsKeeper reviewStatsKeeper, ReviewStatsPublisher reviewStatsPublisher,
                                 ErrorClassifierApi errorClassifier)
    {
        this.reviewGateway = reviewGateway;
        this.advicesKeeper = articleAdvicesKeeper;
        this.reviewStatsKeeper = reviewStatsKeeper;
        this.reviewStatsPublisher = reviewStatsPublisher;
        this.errorHandling = new ErrorHandlingHelper(TAG, errorClassifier);
    }

    /**
     * Gets the statistics from the review service and updates the linked resources.
     */
    public Completable updateStatisticsResource(OpinionsKey key)
    {
        // The keeper is fed before linked resources are updated, and both happen only on success.
        // The stats value is then dropped, so callers only see completion or the error handling's
        // result.
        return reviewGateway.getReviewStatistics(key)
                .doOnSuccess(response -> reviewStatsKeeper.provideReviewStats(key, response))
                .doOnSuccess(response -> updateLinkedResources(key, response.getValue())).ignoreElement()
                .onErrorResumeNext((Throwable e) -> errorHandling.resumeCompletable(e, "updateStatisticsResource(%s)", key));
    }

    public Flowable<PrimitiveWrapper<DCReviewStats>> observeReviewStats(OpinionsKey key)
    {
        // Defer runs the keeper lookup at subscription time. A later subscriber reuses cached
        // stats, and only a miss fetches before the publisher stream starts.
        return Completable.defer(() -> reviewStatsKeeper.find(key) == null ? updateStatisticsResource(key) : Completable.complete())
                .andThen(reviewStatsPublisher.observeBy(key))
                .onErrorResumeNext((Throwable e) -> errorHandling.resumeFlowable(e, "observeReviewStats(%s)", key));
    }

    private void updateLinkedResources(OpinionsKey key, DCReviewStats statsResponse)
    {
        switch (key.type)
        {
            case ARTICLE:
                // The advice update is subscribed on its own and not chained into the returned
                // Completable, so its outcome does not affect updateStatisticsResource.
                updateLinkedAdvices(key, statsResponse).subscribe(RxUtils.ignore(), RxUtils.consume());
                break;
            default:
                break;
        }
    }

    private Completable updateLinkedAdvices(OpinionsKey key, DCReviewStats statsResponse)
    {
        // Every advice whose uid equals the key's resource id is replaced in the keeper by a copy
        // carrying the new stats. Entries are pairs of the keeper key and the advice.
        return advicesKeeper.findBy(advice -> advice.uid.contentEquals(key.resourceId))
                .flatMapObservable(Observable::fromIterable)
                .doOnNext(adviceEntry -> advicesKeeper.addOrReplace(adviceEntry.first, replaceStats(statsResponse, adviceEntry.second)))
                .ignoreElements();
    }

    private DCAdvice replaceStats(DCReviewStats reviewStats, DCAdvice advice)
    {
        return new DCAdvice(advice.id, advice.uid, advice.key, advice.brand, advice.getTitle(), advice.illustration,
                advice.shortDescription, advice.coach, reviewStats, advice.contents);
    }
}
