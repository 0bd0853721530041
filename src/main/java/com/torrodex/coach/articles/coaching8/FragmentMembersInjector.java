/*
 * Fills a CoachingFragment's coachingPresenter field from a provider: injectMembers asks the
 * provider for a presenter on each call and hands it to the static injectField, which can also be
 * called on its own to set the field directly.
 */
package com.torrodex.coach.articles.coaching8;

import com.torrodex.coach.presentation.dashboard.tabs.coaching.CoachingPresenter;

import com.torrodex.coach.presentation.dashboard.tabs.coaching.CoachingFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentMembersInjector implements MembersInjector<CoachingFragment> {
  private final Provider<CoachingPresenter> coachingPresenterProvider;

  public FragmentMembersInjector(Provider<CoachingPresenter> coachingPresenterProvider) {
    this.coachingPresenterProvider = coachingPresenterProvider;
  }

  @Override
  public void injectMembers(CoachingFragment instance) {
    injectField(instance, coachingPresenterProvider.get());
  }

  public static void injectField(CoachingFragment fragment, CoachingPresenter arg) {
    fragment.coachingPresenter = arg;
  }
}
