/*
 * Toolbar add-button handler that asks the fragment's presenter to open search. Nothing happens
 * while the fragment has no presenter.
 */
package com.torrodex.coach.articles.featuresmain;

import com.torrodex.coach.articles.featurerequest2.ToolbarClickListener;

class OnAddClick implements ToolbarClickListener {
    final FeaturesRequestFragment features;

    OnAddClick(FeaturesRequestFragment featuresrequestfragment) {
        features = featuresrequestfragment;
    }

    @Override
    public void onClick() {
        if (features.presenter != null) {
            ((FeaturesRequestController) features.presenter).openSearch();
        }
    }
}
