package com.torrodex.coach.articles.programsubgoal;

import dagger.MembersInjector;

/**
 * A Dagger MembersInjector for the SubgoalsFragment.
 */
public final class FragmentMembersInjector implements MembersInjector<SubgoalsFragment> {

    /**
     * Static, so it needs no injector instance. It overwrites any presenter already set.
     */
    public static void injectField(SubgoalsFragment fragment, SportSelectPresenter subgoalsPresenter) {
        fragment.subgoalsPresenter = subgoalsPresenter;
    }
}
