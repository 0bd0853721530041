package com.torrodex.coach.articles.dashboard5;

import com.torrodex.coach.presentation.main.home.HomeFragment;

import com.torrodex.coach.presentation.dashboard.DashboardPresenter;

public final class FragmentMembersInjector implements dagger.MembersInjector<HomeFragment> {

    public static void injectMembers(HomeFragment instance, DashboardPresenter presenter) {
        // Assigns the field directly, so presenter16 must stay visible in this package.
        instance.presenter16 = presenter;
    }
}
