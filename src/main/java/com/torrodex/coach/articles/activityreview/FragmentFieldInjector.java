package com.torrodex.coach.articles.activityreview;

import dagger.MembersInjector;

public final class FragmentFieldInjector implements MembersInjector<SessionPictureReviewFragment> {

    /**
     * Assigns the field directly, so the field must stay accessible from this package.
     */
    public static void injectField(SessionPictureReviewFragment fragment, ActivityReviewPresenter activityReviewPresenter) {
      fragment.activityReviewPresenter = activityReviewPresenter;
    }
  }
