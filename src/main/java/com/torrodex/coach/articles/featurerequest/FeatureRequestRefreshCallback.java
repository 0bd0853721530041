/*
 * Forwards toolbar clicks to the presenter's maybeSubmit and ignores them while the owning
 * fragment has no presenter; the cast expects a NewFeaturePresenter.
 */
package com.torrodex.coach.articles.featurerequest;

import com.torrodex.coach.articles.featurerequest2.ToolbarClickListener;

class FeatureRequestRefreshCallback implements ToolbarClickListener {

    final NewFeatureFragment owner;

    FeatureRequestRefreshCallback(NewFeatureFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        if (owner.presenter != null)
            ((NewFeaturePresenter) owner.presenter).maybeSubmit();
    }
}
