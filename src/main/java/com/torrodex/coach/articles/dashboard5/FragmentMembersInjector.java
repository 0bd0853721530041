/*
 * Fills a HomeFragment's presenter16 field with a DashboardPresenter, either taken from a provider
 * or passed in directly.
 */
package com.torrodex.coach.articles.dashboard5;

import com.torrodex.coach.presentation.main.home.HomeFragment;

import com.torrodex.coach.presentation.dashboard.DashboardPresenter;

import javax.inject.Provider;

public final class FragmentMembersInjector implements dagger.MembersInjector<HomeFragment> {

    private final Provider<DashboardPresenter> presenterProvider;

    public FragmentMembersInjector(Provider<DashboardPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(HomeFragment instance) {
        // Asks the provider for a presenter on every call, then hands it to the static overload,
        // which does the assignment.
        injectMembers(instance, presenterProvider.get());
    }

    public static void injectMembers(HomeFragment instance, DashboardPresenter presenter) {
        instance.presenter16 = presenter;
    }
}
