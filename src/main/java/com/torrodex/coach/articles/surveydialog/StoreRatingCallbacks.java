/*
 * Relays the three button events of the store-rating dialog to the owning fragment's presenter:
 * positive, negative and dismiss go to the presenter's matching rating methods.
 */
package com.torrodex.coach.articles.surveydialog;

class StoreRatingCallbacks implements SurveyDialogCallbacks {

    final SurveyRatingFragment owner;

    StoreRatingCallbacks(SurveyRatingFragment owner) {
        this.owner = owner;
    }


    @Override
    public void onNegative() {
        // The presenter is read at click time, not at construction; while it is null, the event is
        // dropped.
        SurveyDialogPresenter listener = owner.presenter;
        if (listener != null) {
            listener.onRatingNegative();
        }
    }

    @Override
    public void onDismiss() {
        SurveyDialogPresenter listener = owner.presenter;
        if (listener != null) {
            listener.onRatingClosed();
        }
    }

    @Override
    public void onPositive() {
        SurveyDialogPresenter listener = owner.presenter;
        if (listener != null) {
            listener.onRatingPositive();
        }
    }
}
