package com.torrodex.coach.articles.dashboard2;

import dagger.MembersInjector;

public final class HeartZoneFragmentMembersInjector implements MembersInjector<HeartZoneFragment> {
  /**
   * Writes the field directly, so presenter must be visible within this package.
   */
  public static void injectPresenter(HeartZoneFragment instance, HeartZonePresenter presenter) {
    instance.presenter = presenter;
  }
}
