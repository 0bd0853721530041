package com.torrodex.coach.articles.coaching8;

import com.torrodex.coach.presentation.dashboard.tabs.coaching.CoachingPresenter;

import com.torrodex.coach.presentation.dashboard.tabs.coaching.CoachingFragment;

import dagger.MembersInjector;

/**
 * Writes the field directly, so coachingPresenter must stay visible within this package.
 */
public final class FragmentMembersInjector implements MembersInjector<CoachingFragment> {
  public static void injectField(CoachingFragment fragment, CoachingPresenter arg) {
    fragment.coachingPresenter = arg;
  }
}
