package com.torrodex.coach.articles.fragments3;

import dagger.MembersInjector;

public final class FragmentMembersInjector implements MembersInjector<WarmUpSettingsFragment> {

    /**
     * Assigns the field directly, so presenter12 must be reachable from this package.
     */
    public static void injectFragment(WarmUpSettingsFragment instance, WarmUpValuePresenter presenter12) {
        instance.presenter12 = presenter12;
    }
}
