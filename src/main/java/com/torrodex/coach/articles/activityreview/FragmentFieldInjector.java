/*
 * Fills the activityReviewPresenter field of a SessionPictureReviewFragment with an instance taken
 * from the given provider.
 */
package com.torrodex.coach.articles.activityreview;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentFieldInjector implements MembersInjector<SessionPictureReviewFragment> {
    private final Provider<ActivityReviewPresenter> activityReviewPresenterProvider;

    public FragmentFieldInjector(Provider<ActivityReviewPresenter> activityReviewPresenterProvider) {
      this.activityReviewPresenterProvider = activityReviewPresenterProvider;
    }

    @Override
    public void injectMembers(SessionPictureReviewFragment instance) {
      // Calls get() on every injectMembers call. Whether fragments share one presenter depends on
      // the provider, not on this class.
      injectField(instance, activityReviewPresenterProvider.get());
    }

    public static void injectField(SessionPictureReviewFragment fragment, ActivityReviewPresenter activityReviewPresenter) {
      fragment.activityReviewPresenter = activityReviewPresenter;
    }
  }
