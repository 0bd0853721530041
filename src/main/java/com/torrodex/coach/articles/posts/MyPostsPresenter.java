/*
 * Feature-request presenter that always passes true as the third constructor argument; the view
 * and pager reach the superclass unchanged.
 */
package com.torrodex.coach.articles.posts;

import com.torrodex.coach.articles.entities.FeatureRequest;
import com.torrodex.coach.articles.featurerequests.FeatureRequestsScreenPresenter;
import com.torrodex.coach.articles.featurerequests.FeatureRequestsView;
import com.torrodex.coach.articles.paging2.PagerWrapper;

public class MyPostsPresenter extends FeatureRequestsScreenPresenter {

    public MyPostsPresenter(FeatureRequestsView baseView, PagerWrapper<FeatureRequest> cache)
    {
        super(baseView, cache, true);
    }
}
