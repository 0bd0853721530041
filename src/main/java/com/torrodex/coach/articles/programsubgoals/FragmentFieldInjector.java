/*
 * Dagger members injector that sets the presenter field on a ProgramSubGoalsFragment.
 * injectMembers pulls a presenter from the provider on each call and assigns it through the static
 * injectComponent, which a caller already holding a presenter can use without a provider.
 */
package com.torrodex.coach.articles.programsubgoals;

import com.torrodex.coach.presentation.main.coaching.catalog.programSubGoals.ProgramSubGoalsPresenter;

import com.torrodex.coach.presentation.main.coaching.catalog.programSubGoals.ProgramSubGoalsFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentFieldInjector implements MembersInjector<ProgramSubGoalsFragment> {
    private final Provider<ProgramSubGoalsPresenter> presenterProvider;

    public FragmentFieldInjector(Provider<ProgramSubGoalsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ProgramSubGoalsFragment instance) {
        injectComponent(instance, presenterProvider.get());
    }

    public static void injectComponent(ProgramSubGoalsFragment instance, ProgramSubGoalsPresenter comp) {
        instance.presenter = comp;
    }
}
