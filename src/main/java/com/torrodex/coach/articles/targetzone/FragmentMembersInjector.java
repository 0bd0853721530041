/*
 * Dagger members injector that sets a TargetZoneFragment's targetZonePresenter field from a
 * provider of TargetZonePresenter.
 */
package com.torrodex.coach.articles.targetzone;

import com.torrodex.coach.presentation.dashboard.tabs.coaching.target.TargetZoneFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentMembersInjector implements MembersInjector<TargetZoneFragment> {

    private final Provider<TargetZonePresenter> targetZonePresenterProvider;

    public FragmentMembersInjector(Provider<TargetZonePresenter> targetZonePresenterProvider) {
      this.targetZonePresenterProvider = targetZonePresenterProvider;
    }

    @Override
    public void injectMembers(TargetZoneFragment instance) {
      // Asks the provider for a presenter on every call, so whether instances are shared depends
      // on the provider; the static overload does the assignment.
      injectMembers(instance, targetZonePresenterProvider.get());
    }

    public static void injectMembers(
            TargetZoneFragment instance, TargetZonePresenter targetZonePresenter) {
      instance.targetZonePresenter = targetZonePresenter;
    }
}
