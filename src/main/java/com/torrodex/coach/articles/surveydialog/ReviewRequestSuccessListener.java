/*
 * Handles the result of requesting Google Play in-app review info. On success it stores the
 * ReviewInfo on the presenter and logs; on failure it only logs the exception under the
 * IBG-Surveys tag.
 */
package com.torrodex.coach.articles.surveydialog;

import com.torrodex.coach.articles.instabug.Logger2;
import com.torrodex.coach.articles.review4.ReviewInfoCallback;
import com.google.android.play.core.review.ReviewInfo;

class ReviewRequestSuccessListener implements ReviewInfoCallback {

    final SurveyDialogPresenter owner;

    ReviewRequestSuccessListener(SurveyDialogPresenter owner) {this.owner = owner;}

    @Override
    public void onReviewInfoReady(ReviewInfo reviewInfo) {
        // Writes the presenter's reviewInfo field directly, replacing any value stored by an
        // earlier request.
        owner.reviewInfo = reviewInfo;
        Logger2.log("IBG-Surveys", "Google Play In-app review task succeeded");
    }

    @Override
    public void onFailure(Exception exception) {
        Logger2.logError("IBG-Surveys", "Requesting Google Play In-app review failed",exception);
    }
}
