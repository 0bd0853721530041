/*
 * Fills HeartZoneFragment's presenter field; injectMembers asks the provider for a presenter, then
 * delegates to the static injectPresenter, which callers can also use directly with a presenter
 * they already hold.
 */
package com.torrodex.coach.articles.dashboard2;

import com.torrodex.coach.presentation.dashboard.tabs.heartrate.HeartRatePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HeartZoneFragmentMembersInjector implements MembersInjector<HeartZoneFragment> {
  private final Provider<HeartRatePresenter> presenterProvider;

  public HeartZoneFragmentMembersInjector(Provider<HeartRatePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(HeartZoneFragment instance) {
    // get() is called once per injection; whether repeated injections share a presenter is up to
    // the provider.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so heartRatePresenter must be visible within this package.
   */
  public static void injectPresenter(HeartZoneFragment instance, HeartRatePresenter presenter) {
    instance.heartRatePresenter = presenter;
  }
}
