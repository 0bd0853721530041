package com.torrodex.coach.articles.programsubgoals;

import com.torrodex.coach.presentation.main.coaching.catalog.programSubGoals.ProgramSubGoalsPresenter;

import com.torrodex.coach.presentation.main.coaching.catalog.programSubGoals.ProgramSubGoalsFragment;

import dagger.MembersInjector;

public final class FragmentFieldInjector implements MembersInjector<ProgramSubGoalsFragment> {
    /**
     * Sets the presenter field directly, so that field cannot be private.
     */
    public static void injectComponent(ProgramSubGoalsFragment instance, ProgramSubGoalsPresenter comp) {
        instance.presenter = comp;
    }
}
