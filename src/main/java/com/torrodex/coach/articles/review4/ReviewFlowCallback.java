/*
 * Receives the outcome of a review flow: either a ReviewFlowResult or the exception that made it
 * fail.
 */
package com.torrodex.coach.articles.review4;

import com.torrodex.coach.articles.reviewflow.ReviewFlowResult;

public interface ReviewFlowCallback {
    void onReviewFlowResult(ReviewFlowResult result);
    void onFailure(Exception exception);
}
