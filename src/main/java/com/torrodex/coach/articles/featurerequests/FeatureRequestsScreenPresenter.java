/*
 * Abstract subclass that adds nothing; its constructor passes the view, pager and loading flag to
 * FeatureRequestsPresenter, which starts loading.
 */
package com.torrodex.coach.articles.featurerequests;

import com.torrodex.coach.articles.paging2.PagerWrapper;

public abstract class FeatureRequestsScreenPresenter extends FeatureRequestsPresenter {
    public FeatureRequestsScreenPresenter(FeatureRequestsView featureRequestsView, PagerWrapper pagerWrapper, boolean loading) {
        super(featureRequestsView, pagerWrapper, loading);
    }
}
