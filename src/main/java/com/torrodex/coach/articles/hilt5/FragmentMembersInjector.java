package com.torrodex.coach.articles.hilt5;

import dagger.MembersInjector;

public final class FragmentMembersInjector implements MembersInjector<HomeViewLogFragment> {

    /**
     * Sets the presenter on the given fragment.
     *
     * @param instance the fragment receiving the presenter
     */
    public static void injectComponent(HomeViewLogFragment instance, HomeViewLogPresenter presenter33) {
        // Assigns the field directly, so presenter33 must not be private to HomeViewLogFragment.
        instance.presenter33 = presenter33;
    }
}
