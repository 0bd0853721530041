/*
 * Declares review operations for an opinions key: paged review lists, the current user's review,
 * and statistics for one key or for many ids. It also posts, updates and deletes reviews.
 */
package com.torrodex.coach.domain.gateways;

import com.torrodex.coach.domain.common.DCPaginationResponse;
import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.entities.DCUser;
import com.torrodex.coach.domain.entities.key.OpinionsKey;
import com.torrodex.coach.domain.entities.opinions.DCResourceType;
import com.torrodex.coach.domain.entities.opinions.OpinionsResourceDto;
import com.torrodex.coach.domain.entities.review.DCReview;
import com.torrodex.coach.domain.entities.review.DCReviewStats;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

public interface ReviewGatewayApi {

	/**
	 * pageIndex selects the page, and the response type carries the pagination.
	 */
	Single<DCPaginationResponse<DCReview>> getReviews(OpinionsKey key, int pageIndex);

	Maybe<DCReview> getUserReview(OpinionsKey key);

	Single<PrimitiveWrapper<DCReviewStats>> getReviewStatistics(OpinionsKey key);

	/**
	 * Batch overload that returns statistics for several ids of one resource type as a map keyed
	 * by string.
	 */
	Single<Map<String, DCReviewStats>> getReviewStatistics(DCResourceType type, List<String> ids);

	/**
	 * Posting emits the created DCReview, while updateReview only completes.
	 */
	Single<DCReview> postReview(OpinionsResourceDto resource, DCUser user, String title, float rate);

	Completable updateReview(OpinionsResourceDto resource, String reviewId, DCUser user, String title, float rating);

	Completable deleteReview(String reviewId);
}
