/*
 * When run, if the presenter still has a view, calls submit() and then getTitle() on it; the
 * fragment forwards both to its activity.
 */
package com.torrodex.coach.articles.featurerequest;

class SubmitSuccessRunnable implements Runnable {
    final FeatureRequestSubmitCallback owner;

    SubmitSuccessRunnable(FeatureRequestSubmitCallback callback) {
        owner = callback;
    }

    @Override
    public void run() {
        if (owner.presenter.view == null) return;
        owner.presenter.view.submit();

        owner.presenter.view.getTitle();
    }
}
