/*
 * Declares review handling for a resource identified by OpinionsKey: paged review streams,
 * next-page requests, the user's own review as a stream and a lookup, and posting, updating or
 * deleting that review with a birth year and rating.
 */
package com.torrodex.coach.domain.boundaries;

import com.torrodex.coach.domain.common.DCPaginationResponse;
import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.entities.key.OpinionsKey;
import com.torrodex.coach.domain.entities.opinions.OpinionsResourceDto;
import com.torrodex.coach.domain.entities.review.DCReview;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

public interface OpinionsProvider {

    /**
     * As an interface field, this is implicitly public static final and is shared by every
     * implementation.
     */
    float MINIMAL_RATING = 1f;

    Flowable<DCPaginationResponse<DCReview>> observeReviews(OpinionsKey resource);

    /**
     * The page request also carries an error flag and message.
     */
    Completable requestNextReviewsPage(OpinionsKey resource, boolean hasError, String error);

    /**
     * Changes come wrapped in PrimitiveWrapper.
     */
    Flowable<PrimitiveWrapper<DCReview>> observeMyReviewChanges(OpinionsKey resource);

    Maybe<DCReview> findMyReview(OpinionsKey resource);

    Single<DCReview> postReview(OpinionsResourceDto resource, String birthYear, float rating);

    Completable updateReview(OpinionsResourceDto resource, DCReview validation, String birthYear, float rating);

    Completable deleteReview(OpinionsKey resource, DCReview review);
}
