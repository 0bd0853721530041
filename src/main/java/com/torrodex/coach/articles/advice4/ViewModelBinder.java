/*
 * Injects a CoachWordFragment by taking a presenter from the provider and storing it in the
 * fragment's presenter28 field.
 */
package com.torrodex.coach.articles.advice4;

import com.torrodex.coach.presentation.dashboard.sessionEnd.advice.CoachWordPresenter;

import com.torrodex.coach.presentation.dashboard.sessionEnd.advice.CoachWordFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewModelBinder implements MembersInjector<CoachWordFragment> {
    private final Provider<CoachWordPresenter> presenterProvider;

    public ViewModelBinder(Provider<CoachWordPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(CoachWordFragment instance) {
        bindValue(instance, presenterProvider.get());
    }
    /**
     * Being static, it can set the field without a binder instance, and it stores the value as
     * given.
     */
    public static void bindValue(CoachWordFragment t, CoachWordPresenter value) {
        t.presenter28 = value;
    }
}
