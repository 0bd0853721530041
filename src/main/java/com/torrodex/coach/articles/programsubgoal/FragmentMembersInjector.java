/*
 * Gives SubgoalsFragment its presenter. injectMembers takes a new SportSelectPresenter from the
 * provider and passes it to injectField, which writes the fragment's subgoalsPresenter field
 * directly.
 */
package com.torrodex.coach.articles.programsubgoal;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * A Dagger MembersInjector for the SubgoalsFragment.
 */
public final class FragmentMembersInjector implements MembersInjector<SubgoalsFragment> {

    private final Provider<SportSelectPresenter> subgoalsPresenterProvider;

    public FragmentMembersInjector(Provider<SportSelectPresenter> subgoalsPresenterProvider) {
        this.subgoalsPresenterProvider = subgoalsPresenterProvider;
    }

    @Override
    public void injectMembers(SubgoalsFragment instance) {
        injectField(instance, subgoalsPresenterProvider.get());
    }

    /**
     * Static, so it can run without an injector instance, and it needs the field to be reachable
     * from this package.
     */
    public static void injectField(SubgoalsFragment fragment, SportSelectPresenter subgoalsPresenter) {
        fragment.subgoalsPresenter = subgoalsPresenter;
    }
}
