/*
 * Dagger members injector for ProgramShiftFragment: injectMembers takes one ProgramShiftPresenter
 * from the provider and passes it to the static setStore, which assigns it to the fragment's
 * programShiftPresenter field.
 */
package com.torrodex.coach.articles.programshift;

import com.torrodex.coach.presentation.main.coaching.plan.shift.ProgramShiftPresenter;

import com.torrodex.coach.presentation.main.coaching.plan.shift.ProgramShiftFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompatViewModelInjector implements MembersInjector<ProgramShiftFragment> {
    private final Provider<ProgramShiftPresenter> storeProvider;

    public CompatViewModelInjector(Provider<ProgramShiftPresenter> storeProvider) {
        this.storeProvider = storeProvider;
    }

    @Override
    public void injectMembers(ProgramShiftFragment instance) {
        // The provider is queried again on every injection; its binding's scope decides whether
        // the presenter is shared.
        setStore(instance, storeProvider.get());
    }

    //setting the presenter to the fragment
    public static void setStore(ProgramShiftFragment fragment, ProgramShiftPresenter store) {
        fragment.programShiftPresenter = store;
    }
}
