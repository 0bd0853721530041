package com.torrodex.coach.articles.fragment6;

import com.torrodex.coach.presentation.main.home.HomeFragment;

import dagger.MembersInjector;

/**
 * A utility class to help perform field injection.
 */
public final class FragmentFieldInjector implements MembersInjector<HomeFragment> {

    /**
     * Plain assignment. A null presenter is stored as is.
     */
    public static void injectField(HomeFragment instance,
                                   StoredSessionsPresenter instance2) {
        instance.presenter14 = instance2;
    }

}
