/*
 * Reuses the feature-request screen with a my_posts argument set to true, backing its presenter
 * with the shared PostCache singleton.
 */
package com.torrodex.coach.articles.posts;

import android.os.Bundle;

import com.torrodex.coach.articles.featurerequests.FeatureRequestsFragment;
import com.torrodex.coach.articles.featurerequests.FeatureRequestsPresenter;
import com.torrodex.coach.articles.paging2.PagerWrapper;

public class MyPostsFragment extends FeatureRequestsFragment {
    public static MyPostsFragment newInstance(boolean top) {
        Bundle args = new Bundle();
        args.putBoolean("sort_by_top_voted", top);
        args.putBoolean("my_posts", true);
        MyPostsFragment fragment = new MyPostsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FeatureRequestsPresenter createPresenter() {
        // Each call builds a new presenter and PagerWrapper, but both wrap the same PostCache, so
        // cached posts outlive the fragment.
        return new MyPostsPresenter(this, new PagerWrapper<>(PostCache.getInstance3()));
    }
}
