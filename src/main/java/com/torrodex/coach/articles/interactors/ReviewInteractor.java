/*
 * Implements the review use cases on top of RxJava types. Reads of the user's own review go
 * through the gateway. Page streams come from the change notifier, and page loading goes through
 * the stats loader with author filtering applied here. Posting, updating and deleting go through
 * the gateway and then call refreshCache for the affected target, which updates statistics and
 * emits a change on the notifier. Every public chain ends with a lambda that passes the failure,
 * the call name and its arguments to the ErrorHandlingHelper built in the constructor.
 */
package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.domain.entities.DCUser;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.articles.contracts.ReviewUseCases;
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource;
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import com.torrodex.coach.articles.home.UserProfileCache;
import com.torrodex.coach.articles.optional.Maybe;
import com.torrodex.coach.articles.pagination.PaginationResponse;
import com.torrodex.coach.articles.pagination.PermissionDefaults;
import com.torrodex.coach.articles.resource.Resource;
import com.torrodex.coach.data.review.ReviewGateway;
import com.torrodex.coach.articles.reviewstats.ReviewStatsSource;
import com.torrodex.coach.articles.reviews2.Review;
import com.torrodex.coach.articles.reviewpages.ReviewChangeNotifier;
import com.torrodex.coach.articles.reviewpages.ReviewStatsLoader;
import com.torrodex.coach.articles.reviewtarget.ReviewTarget;
import com.torrodex.coach.domain.utils.LambdaUtils;
import com.torrodex.coach.domain.utils.RxUtils;

import java.util.List;
import java.util.NoSuchElementException;

public class ReviewInteractor implements ReviewUseCases {

    private final UserProfileCache store;
    private final ReviewGateway reviewRepository;
    private final ReviewStatsSource reviewSource;
    private final ReviewStatsLoader reviewApi;
    private final ReviewChangeNotifier sessionTracker;
    private final ErrorHandlingHelper logger;
    /**
     * A single wrapper built from null and shared by every instance because it is static;
     * observeMyReviewChanges passes it as the argument to both calls chained after the lookup.
     */
    private final static Maybe<Review> cache = new Maybe<>(null);

    public ReviewInteractor(UserProfileCache userProfileCache,
                            ReviewGateway reviewRepository, ReviewStatsSource reviewSource,
                            ReviewStatsLoader reviewApi, ReviewChangeNotifier sessionTracker,
                            ErrorClassifierApi errorReporter) {
        this.store = userProfileCache;
        this.reviewRepository = reviewRepository;
        this.reviewSource = reviewSource;
        this.reviewApi = reviewApi;
        this.sessionTracker = sessionTracker;
        this.logger = new ErrorHandlingHelper("OpinionsInteractor", errorReporter);
    }

    @Override
    public io.reactivex.Maybe<Review> findMyReview(ReviewTarget program) {
        ReviewInteractor self = this;
        // Failures of the stats stream are passed, together with the target, to
        // onFindMyReviewError.
        return this.reviewRepository.observeStatsStream(program).I((Throwable error) -> {
            return self.onFindMyReviewError(program, error);
        });
    }

    @Override
    public io.reactivex.Flowable<Maybe<Review>> observeMyReviewChanges(final ReviewTarget program) {
        ReviewInteractor self = this;
        // Each found review is wrapped in the project's own Maybe type through its constructor, so
        // the resulting single carries Maybe<Review> values rather than a bare Review.
        io.reactivex.Maybe found = this.findMyReview(program).C(Maybe::new);
        io.reactivex.Single<Maybe<Review>> single = found.P(io.reactivex.Single.just(cache))
            .V(cache);
        // Each change notification is mapped through toSingle, which ignores the notification and
        // returns the same single; the final lambda sends failures with the target to
        // onObserveMyReviewChangesError.
        return this.sessionTracker.observeChanges().o0((PermissionDefaults ignored) -> toSingle(single, ignored))
                .K0((Throwable error) -> self.onObserveMyReviewChangesError(program, error));
    }

    @Override
    public io.reactivex.Flowable<PaginationResponse<Review>> observeReviews(ReviewTarget program) {
        ReviewInteractor self = this;
        // Page data for the target comes from the change notifier, not from the gateway; this
        // method only attaches the error reporting.
        return this.sessionTracker.observeReviews(program).K0((Throwable error) -> self.onObserveReviewsError(program, error));
    }

    @Override
    public io.reactivex.Single<Review> postReview(final Resource resource, final String description,
                            final float rating) {
        ReviewInteractor self = this;
        // The steps run in this order: look up the current user, call submitReview with that user,
        // then pass the returned review to refreshAfterPost; the last lambda is the chain's error
        // handler.
        return this.store.getCurrentUserOrEmpty().x((DCUser profile) -> {
            return self.postReviewRequest(resource, description, rating, profile);
        })
        .x((Review review) -> {
            self.refreshAfterPost(resource, review);
        })
        .T((Throwable error) -> {
            return self.onPostReviewError(resource, description, rating, error);
        });
    }

    @Override
    public io.reactivex.Completable updateReview(final Resource resource, final Review previousReview, final String description,
                               final float rating) {
        ReviewInteractor self = this;
        // Follows the same order as postReview, but sends previousReview.authorId as the token,
        // and its error handler has no NoSuchElementException case. previousReview is only read
        // once the lambda runs.
        return this.store.getCurrentUserOrEmpty().u((DCUser profile) -> {
            return self.updateReviewRequest(resource, previousReview, description, rating, profile);
        })
        .u(() -> {
            self.refreshAfterUpdate(resource);
        })
        .N((Throwable error) -> {
            return self.onUpdateReviewError(resource, previousReview, description, rating, error);
        });
    }

    @Override
    public io.reactivex.Completable deleteReview(final ReviewTarget program, final Review review) {
        ReviewInteractor self = this;
        // review.authorId is read while the chain is being built, so a null review throws
        // NullPointerException from this call itself and never reaches onDeleteReviewError. After
        // the gateway call, the target's statistics are refreshed.
        return this.reviewRepository.deleteReview(review.authorId).u(() -> self.refreshReviews(program)).N((Throwable error) -> self.onDeleteReviewError(program, review, error));
    }

    @Override
    public io.reactivex.Completable requestNextReviewsPage(final ReviewTarget program, final boolean reload,
                               final String userId) {
        ReviewInteractor self = this;
        // The reload flag and a supplier of the page reset are given to RxUtils.callIfOrComplete;
        // deleteReviewRequest only calls reviewApi.resetPages and deletes nothing.
        io.reactivex.Completable maybe = RxUtils.callIfOrComplete(reload,
                  () -> self.deleteReviewRequest(program));
        // loadNextPage receives a function from page number to a filtered page request.
        // loadPageForFilter passes its arguments on in the order program, nextPage, userId, and
        // nextPage is unboxed to int there, so a null page number throws NullPointerException.
        io.reactivex.Completable paged = maybe.d(this.reviewApi.loadNextPage(program,
                 (Integer nextPage) -> self.loadPageForFilter(program, userId, nextPage)));
        return paged.N((Throwable error) -> self.onRequestNextPageError(program, reload, error));
    }

    private io.reactivex.MaybeSource onFindMyReviewError(ReviewTarget program, java.lang.Throwable error) throws java.lang.Exception {
        return logger.maybeError(error, "findMyReview(%s)", program);
    }

    private org.reactivestreams.Publisher onObserveReviewsError(ReviewTarget program, java.lang.Throwable error) throws java.lang.Exception {
        return logger.flowableError(error, "observeReviews(%s)", program);
    }

    private org.reactivestreams.Publisher onObserveMyReviewChangesError(ReviewTarget program, Throwable error) throws Exception {
        return logger.flowableError(error, "observeMyReviewChanges(%s)", program);
    }

    private io.reactivex.SingleSource postReviewRequest(Resource resource, String description, float rating,
                                             DCUser profile) throws Exception {
        return this.reviewRepository.submitReview(resource, profile, description, rating);
    }

    /**
     * The posted review is not used; only the resource's target is refreshed.
     */
    private void refreshAfterPost(Resource resource, Review review) throws Exception {
        this.refreshCache(resource.getTarget());
    }

    private io.reactivex.SingleSource onPostReviewError(Resource resource, String description, float rating, java.lang.Throwable error) throws java.lang.Exception {
        if (error instanceof NoSuchElementException) {
            // A NoSuchElementException from any step becomes a coded RESOURCE_NOT_FOUND error, and
            // anything else goes through singleError. With a rating of 4.5f, the %f in the message
            // renders as 4.500000.
            return logger.toCodedException(error, ErrorInfoSource.RESOURCE_NOT_FOUND, "postReview(%s, %s, %f)", resource, description, rating).asSingle();
        } else {
            return logger.singleError(error, "postReview(%s, %s, %f)", resource, description, rating);
        }
    }

    private io.reactivex.CompletableSource updateReviewRequest(Resource resource, Review previousReview, String description, float rating,
                                    DCUser profile) throws Exception {
        return this.reviewRepository.submitReviewWithToken(resource, previousReview.authorId, profile, description, rating);
    }

    private void refreshAfterUpdate(Resource resource) throws Exception {
        this.refreshCache(resource.getTarget());
    }

    private io.reactivex.CompletableSource onUpdateReviewError(Resource resource, Review review, String description, float rating, java.lang.Throwable error) throws java.lang.Exception {
        return logger.completableError(error, "updateReview(%s, %s, %s, %f)", resource, review, description, rating);
    }


    private io.reactivex.Completable deleteReviewRequest(ReviewTarget program) throws Exception {
        return this.reviewApi.resetPages(program);
    }

    private io.reactivex.Single loadPageForFilter(ReviewTarget program, String userId, Integer nextPage) throws Exception {
        return this.loadReviewsPage(program, nextPage, userId);
    }

    private io.reactivex.CompletableSource onRequestNextPageError(ReviewTarget program, boolean reload, java.lang.Throwable error) throws java.lang.Exception {
        return logger.completableError(error, "requestNextReviewsPage(%s, %b)", program, reload);
    }

    private io.reactivex.CompletableSource onDeleteReviewError(ReviewTarget program, Review review, java.lang.Throwable error) throws java.lang.Exception {
        return logger.completableError(error, "deleteReview(%s, %s)", program, review);
    }

    private void refreshReviews(ReviewTarget program) throws Exception {
        this.refreshCache(program);
    }

    // Refreshes the statistics and notifies listeners once done; errors are ignored.
    private io.reactivex.disposables.Disposable refreshCache(ReviewTarget program) {
        // All three callers discard the returned Disposable and return void, so the outcome of the
        // refresh is not passed back to them.
        return this.reviewSource.updateStatistics(program)
                .u(sessionTracker::emitChange)
                .S(RxUtils.emptyAction(), RxUtils.emptyConsumer());
    }

    private io.reactivex.Single<PaginationResponse<Review>> loadReviewsPage(ReviewTarget program, int page, String userId) {
        ReviewInteractor self = this;

        // Each page from the gateway is filtered before it is returned. Errors are reported under
        // the name getReviewsWithoutCurrentUser with the page number; for page 3 the %d renders as
        // 3.
        io.reactivex.Single<PaginationResponse<Review>> single = this.reviewRepository.getReviewPage(program, page);
        return single.L((PaginationResponse<Review> input) -> {
            return ReviewInteractor.excludeAuthorReviews(userId, input);
        }).T((Throwable throwable) ->
                self.onReviewsWithoutCurrentUserError(program, page, throwable));
    }

    private io.reactivex.SingleSource onReviewsWithoutCurrentUserError(ReviewTarget program, int page, Throwable error) throws Exception {
        if (error instanceof NoSuchElementException) {
            return this.logger.toCodedException(error, ErrorInfoSource.RESOURCE_NOT_FOUND, "getReviewsWithoutCurrentUser(%s, %d)", program, page).asSingle();
        } else {
            return this.logger.singleError(error, "getReviewsWithoutCurrentUser(%s, %d)", program, page);
        }
    }

    // Drops the reviews written by the given user; keeps every review when no user is given.
    private static PaginationResponse<Review> excludeAuthorReviews(String userId, final PaginationResponse<Review> page) throws Exception {
        io.reactivex.functions.Function<Review, Boolean> filter;
        if (userId == null) {
            filter = (Review review) -> ReviewInteractor.keepReview(review);
        } else {
            filter = (Review review) -> ReviewInteractor.isNotByAuthor(userId, review);
        }
        // The total size and next-page value are copied unchanged from the gateway page, so
        // filtering can leave fewer items than the total suggests. For example, a page of 10 items
        // with total 42, one of them written by the user, comes back with 9 items and a total
        // still of 42.
        List<Review> list = LambdaUtils.filter(page.getItems(), filter);
        return new PaginationResponse<>(page.getTotalSize(), page.getNextPage(), list);
    }


    private static Boolean isNotByAuthor(String userId, Review review) throws Exception {
        // The match ignores case, so an authorId of ABC counts as the same author as a userId of
        // abc. A review whose authorId is null throws NullPointerException here.
        return !review.authorId.equalsIgnoreCase(userId);
    }

    private static Boolean keepReview(Review review) throws Exception {

        return Boolean.TRUE;
    }

    // Every change notification re-runs the same lookup.
    private static io.reactivex.SingleSource toSingle(io.reactivex.Single source, PermissionDefaults defaults) throws Exception {
        return source;
    }
}
