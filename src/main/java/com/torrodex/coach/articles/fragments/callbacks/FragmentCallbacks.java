/*
 * Callbacks for opening or closing a FeatureRequest and for selecting a page by its int index.
 */
package com.torrodex.coach.articles.fragments.callbacks;

import com.torrodex.coach.articles.featurerequests.FeatureRequest;

public interface FragmentCallbacks {

    void openFeatureRequest(FeatureRequest featureRequest);

    void closeFeatureRequest(FeatureRequest featureRequest);

    void selectPage(int page);
}
