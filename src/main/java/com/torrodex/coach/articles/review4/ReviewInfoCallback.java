package com.torrodex.coach.articles.review4;

import com.google.android.play.core.review.ReviewInfo;

/**
 * Callback interface for review info requests
 */
public interface ReviewInfoCallback {
    /**
     * Receives the review info once the request completes successfully.
     */
    void onReviewInfoReady(ReviewInfo reviewInfo);
    void onFailure(Exception exception);
}
