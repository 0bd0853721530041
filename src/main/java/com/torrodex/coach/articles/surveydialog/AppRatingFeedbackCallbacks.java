/*
 * Relays the three button events of the app-rating feedback dialog to the owning fragment's
 * presenter: positive, negative and dismiss go to the presenter's matching feedback methods.
 */
package com.torrodex.coach.articles.surveydialog;

class AppRatingFeedbackCallbacks implements SurveyDialogCallbacks {

    final SurveyRatingFragment owner;

    AppRatingFeedbackCallbacks(SurveyRatingFragment owner) {
        this.owner = owner;
    }


    @Override
    public void onNegative() {
        // The presenter is read at click time, not at construction, so a presenter set later is
        // still reached; while it is null, the event is dropped.
        SurveyDialogPresenter listener = owner.presenter;
        if (listener != null) {
            listener.onFeedbackNegative();
        }
    }

    @Override
    public void onDismiss() {
        SurveyDialogPresenter listener = owner.presenter;
        if (listener != null) {
            listener.onFeedbackClosed();
        }
    }

    @Override
    public void onPositive() {
        SurveyDialogPresenter listener = owner.presenter;
        if (listener != null) {
            listener.onFeedbackPositive();
        }
    }
}
