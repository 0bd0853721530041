/*
 * Serves paged review lists and the current user's own review for a resource, and posts, updates
 * and deletes reviews through the review gateway. Pages are requested through the keeper, which is
 * handed getReviewsWithoutCurrentUser as its page loader, and are observed through the publisher's
 * stream. A successful write starts a separate stats refresh. When that refresh completes it tells
 * the publisher that the user's review changed, which re-runs the own-review lookup in
 * observeMyReviewChanges. Every public stream ends in an ErrorHandlingHelper call labelled with
 * TAG.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.boundaries.OpinionsProvider;
import com.torrodex.coach.domain.common.DCPaginationResponse;
import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.entities.key.OpinionsKey;
import com.torrodex.coach.domain.entities.opinions.OpinionsResourceDto;
import com.torrodex.coach.domain.entities.review.DCReview;
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.gateways.ReviewGatewayApi;
import com.torrodex.coach.domain.opinions.OpinionsKeeper;
import com.torrodex.coach.domain.opinions.OpinionsPublisher;
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry;
import com.torrodex.coach.domain.utils.LambdaUtils;
import com.torrodex.coach.domain.utils.RxUtils;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.NoSuchElementException;

import javax.inject.Inject;

public class OpinionsInteractor implements OpinionsProvider {

    /**
     * A shared wrapper holding null, emitted as the "no own review" result; one instance serves
     * every subscriber.
     */
    private static final PrimitiveWrapper<DCReview> REVIEW_NOT_FOUND = new PrimitiveWrapper<>(null);

    private static final String TAG = "OpinionsInteractor";

    private final UserProfileEntry userProfileEntry;
    private final ReviewGatewayApi reviewGateway;
    private final ReviewStatsInteractor reviewStatsInteractor;
    private final OpinionsKeeper keeper;
    private final OpinionsPublisher publisher;
    private final ErrorHandlingHelper errorHandling;

    @Inject
    public OpinionsInteractor(UserProfileEntry userProfileEntry, ReviewGatewayApi reviewGateway,
                       ReviewStatsInteractor reviewStatsInteractor, OpinionsKeeper keeper,
                       OpinionsPublisher publisher, ErrorClassifierApi errorClassifier) {
        this.userProfileEntry = userProfileEntry;
        this.reviewGateway = reviewGateway;
        this.reviewStatsInteractor = reviewStatsInteractor;
        this.keeper = keeper;
        this.publisher = publisher;
        this.errorHandling = new ErrorHandlingHelper(TAG, errorClassifier);
    }

    @Override
    public Flowable<DCPaginationResponse<DCReview>> observeReviews(OpinionsKey key) {
        return publisher.observeBy(key).onErrorResumeNext((Throwable error) ->
                errorHandling.resumeFlowable(error, "observeReviews(%s)", key));
    }

    @Override
    public Completable requestNextReviewsPage(OpinionsKey key, boolean clearData, String userToken) {
        // The keeper's clearData goes through RxUtils.runIf, gated on the clearData flag, and the
        // next page is loaded only after that step completes. The lambda maps each page number to
        // reviews with the caller's own review filtered out by userToken.
        return RxUtils.runIf(clearData, () -> keeper.clearData(key))
                .andThen(keeper.loadNextPageIfPresented(key, page -> getReviewsWithoutCurrentUser(key, page, userToken)))
                .onErrorResumeNext((Throwable error) ->
                        errorHandling.resumeCompletable(error, "requestNextReviewsPage(%s, %b)", key, clearData));
    }

    @Override
    public Maybe<DCReview> findMyReview(OpinionsKey key) {
        return reviewGateway.getUserReview(key).onErrorResumeNext((Throwable error) ->
                errorHandling.resumeMaybe(error, "findMyReview(%s)", key));
    }

    @Override
    public Flowable<PrimitiveWrapper<DCReview>> observeMyReviewChanges(OpinionsKey key) {
        // if there is some exception inside findMyReview method, we'd like to return NOT_FOUND result
        Single<PrimitiveWrapper<DCReview>> interceptErrors =
                findMyReview(key).map(PrimitiveWrapper::new).toSingle().onErrorReturnItem(REVIEW_NOT_FOUND);

        // Each change signal subscribes to interceptErrors again, and the signal's own payload is
        // ignored. Lookup errors are already replaced, so the outer resume sees only failures of
        // the publisher stream.
        return publisher.observeMyReviewChanges().flatMapSingle(nothing -> interceptErrors)
                .onErrorResumeNext((Throwable error) -> errorHandling.resumeFlowable(error, "observeMyReviewChanges(%s)", key));
    }

    @Override
    public Single<DCReview> postReview(OpinionsResourceDto resource, String authorizationId, float rating) {
        // With no authorized user the Maybe is empty and flatMapSingle signals
        // NoSuchElementException. The handler below reports that as RESOURCE_NOT_FOUND instead of
        // a general failure. The stats refresh runs only after a successful post.
        return userProfileEntry.authorizedUserMaybe()
                .flatMapSingle(user -> reviewGateway.postReview(resource, user, authorizationId, rating))
                .doOnSuccess(response -> notifyWatchersStatsChanged(resource.asKey()))
                .onErrorResumeNext((Throwable error) -> {
                    if (error instanceof NoSuchElementException)
                        return errorHandling.info(error, ErrorInfoSource.RESOURCE_NOT_FOUND, "postReview(%s, %s, %f)", resource, authorizationId, rating).toSingle();
                    return errorHandling.resumeSingle(error, "postReview(%s, %s, %f)", resource, authorizationId, rating);
                });
    }

    @Override
    public Completable updateReview(OpinionsResourceDto resource, DCReview review, String authorizationId, float rating) {
        // With no authorized user, flatMapCompletable completes without calling the gateway, and
        // doOnComplete still fires the stats refresh.
        return userProfileEntry.authorizedUserMaybe()
                .flatMapCompletable(user -> reviewGateway.updateReview(resource, review.token, user, authorizationId, rating))
                .doOnComplete(() -> notifyWatchersStatsChanged(resource.asKey()))
                .onErrorResumeNext((Throwable error) ->
                        errorHandling.resumeCompletable(error, "updateReview(%s, %s, %s, %f)", resource, review, authorizationId, rating));
    }

    @Override
    public Completable deleteReview(OpinionsKey key, DCReview review) {
        // Deletion uses only the review token and does not look up the current user.
        return reviewGateway.deleteReview(review.token)
                .doOnComplete(() -> notifyWatchersStatsChanged(key))
                .onErrorResumeNext((Throwable error) ->
                        errorHandling.resumeCompletable(error, "deleteReview(%s, %s)", key, review));
    }

    private Single<DCPaginationResponse<DCReview>> getReviewsWithoutCurrentUser(OpinionsKey key, int page, String authToken) {
        return reviewGateway.getReviews(key, page)
                .map(paginationReviews -> {
                    // A null authToken keeps every review. Otherwise, reviews whose token equals
                    // it ignoring case are dropped; for example, authToken "AbC" removes a review
                    // with token "abc" but keeps "xyz".
                    Function<DCReview, Boolean> predicate = authToken == null ?
                            review -> true :
                            review -> !review.token.equalsIgnoreCase(authToken);
                    // Total size and next page are copied from the gateway response unchanged, so
                    // they do not account for the review removed by the filter.
                    return new DCPaginationResponse<>(
                            paginationReviews.getTotalSize(),
                            paginationReviews.getNextPage(),
                            LambdaUtils.filter(paginationReviews.getData(), predicate)
                    );
                })
                .onErrorResumeNext((Throwable error) -> {
                    // A NoSuchElementException from the gateway is reported as RESOURCE_NOT_FOUND
                    // through errorHandling.info; every other error goes through resumeSingle.
                    if (error instanceof NoSuchElementException)
                        return errorHandling.info(error, ErrorInfoSource.RESOURCE_NOT_FOUND, "getReviewsWithoutCurrentUser(%s, %d)", key, page).toSingle();
                    return errorHandling.resumeSingle(error, "getReviewsWithoutCurrentUser(%s, %d)", key, page);
                });
    }

    private Disposable notifyWatchersStatsChanged(OpinionsKey key) {
        // Runs as its own subscription, so a stats failure never reaches the post, update or
        // delete that triggered it. notifyMyReviewChanged fires only after the stats update
        // completes, and no caller here keeps the returned Disposable.
        return reviewStatsInteractor.updateStatisticsResource(key)
                .doOnComplete(publisher::notifyMyReviewChanged)
                .subscribe(RxUtils.ignore(), RxUtils.consume());
    }
}
