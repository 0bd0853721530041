/*
 * Consumer subscribed to RequestEvents by the presenter. For each posted FeatureRequest, when the
 * presenter's list holds items, it schedules a DelayedRefresh to run one second later.
 */
package com.torrodex.coach.articles.featurerequests;

import android.os.Handler;
import android.os.Looper;

import com.torrodex.coach.articles.functions.Consumer2;
import com.torrodex.coach.articles.model.FeatureRequest;

class ListChangeListener implements Consumer2 {

    final FeatureRequestsPresenter presenter;

    ListChangeListener(FeatureRequestsPresenter presenter) {
        this.presenter = presenter;
    }

    public void onItemChanged(FeatureRequest featureRequest) {
        if (this.presenter.list.getItems() == null || this.presenter.list.getItems().isEmpty()) {
            return;
        }
        // The Handler is bound to the main looper, so the view is touched on the UI thread
        // whichever thread posted the event; 1000L is milliseconds.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedRefresh(this), 1000L);
    }

    @Override // com.torrodex.coach.articles.functions.Consumer2
    public void accept(Object obj) {
        onItemChanged((FeatureRequest) obj);
    }
}
