package com.torrodex.coach.articles.dashboard5;

public final class FragmentMembersInjector implements dagger.MembersInjector<HomeFragment> {

    public static void injectMembers(HomeFragment instance, DashboardPresenter presenter) {
        // Assigns the field directly, so presenter16 must stay visible in this package.
        instance.presenter16 = presenter;
    }
}
