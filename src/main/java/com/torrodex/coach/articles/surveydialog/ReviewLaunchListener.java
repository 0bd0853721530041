/*
 * Receives the outcome of launching the Google Play in-app review flow and only logs it under the
 * IBG-Surveys tag, as an info line on success and as an error with the exception on failure.
 */
package com.torrodex.coach.articles.surveydialog;

import com.torrodex.coach.articles.instabug.Logger2;
import com.torrodex.coach.articles.review4.ReviewFlowCallback;
import com.google.android.gms.tasks.Task;

class ReviewLaunchListener implements ReviewFlowCallback {

    ReviewLaunchListener(SurveyDialogPresenter presenter) {}

    @Override
    public void onReviewFlowResult(Task result) {
        Logger2.log("IBG-Surveys", "Google Play In-app review ready to show");
    }

    @Override
    public void onFailure(Exception exception) {
        Logger2.logError("IBG-Surveys", "Showing Google Play In-app review failed", exception);
    }
}
