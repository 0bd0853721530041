package com.torrodex.coach.articles.dashboard2;

import com.torrodex.coach.presentation.dashboard.tabs.heartrate.HeartRateFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HeartZoneFragmentMembersInjector implements MembersInjector<HeartRateFragment> {
  private final Provider<HeartZonePresenter> presenterProvider;

  public HeartZoneFragmentMembersInjector(Provider<HeartZonePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(HeartRateFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so presenter must be visible within this package.
   */
  public static void injectPresenter(HeartRateFragment instance, HeartZonePresenter presenter) {
    instance.presenter = presenter;
  }
}
