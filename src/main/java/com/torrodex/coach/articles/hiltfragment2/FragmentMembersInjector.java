package com.torrodex.coach.articles.hiltfragment2;

import dagger.MembersInjector;

public final class FragmentMembersInjector implements MembersInjector<SportSelectionFragment> {
    /**
     * Assigns the presenter field directly; it must remain package-visible.
     */
    public static void injectPresenter(SportSelectionFragment sportSelectionFragment, SimpleSessionPresenter simpleSessionPresenter) {
        sportSelectionFragment.presenter = simpleSessionPresenter;
    }
}
