package com.torrodex.coach.articles.dashboard2;

import com.torrodex.coach.presentation.dashboard.tabs.heartrate.HeartRateFragment;

import dagger.MembersInjector;

public final class HeartZoneFragmentMembersInjector implements MembersInjector<HeartRateFragment> {
  /**
   * Writes the field directly, so presenter must be visible within this package.
   */
  public static void injectPresenter(HeartRateFragment instance, HeartZonePresenter presenter) {
    instance.presenter = presenter;
  }
}
