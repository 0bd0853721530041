/*
 * Toolbar close-button handler that asks the fragment's presenter to close the screen. Nothing
 * happens while the fragment has no presenter.
 */
package com.torrodex.coach.articles.featuresmain;

import com.torrodex.coach.articles.featurerequest2.ToolbarClickListener;

class OnCloseClick implements ToolbarClickListener {
    final FeaturesRequestFragment features;

    OnCloseClick(FeaturesRequestFragment featuresrequestfragment) {
        features = featuresrequestfragment;
    }

    @Override
    public void onClick() {
        if (features.presenter != null) {
            ((FeaturesRequestController) features.presenter).closeScreen();
        }
    }
}
