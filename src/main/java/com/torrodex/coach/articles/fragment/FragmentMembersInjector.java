/*
 * Dagger members injector that sets a SensorInstructionsFragment's presenter field, taking a
 * presenter from its provider on each injection.
 */
package com.torrodex.coach.articles.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentMembersInjector implements MembersInjector<SensorInstructionsFragment> {

    private final Provider<SensorInstructionsPresenter> presenterProvider;

    public FragmentMembersInjector(Provider<SensorInstructionsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(SensorInstructionsFragment instance) {
        // The provider is asked on every call, so whether fragments share a presenter depends on
        // how that provider is bound.
        setComponentState(instance, presenterProvider.get());
    }

    public static void setComponentState(SensorInstructionsFragment instance , SensorInstructionsPresenter presenter){
        instance.sensorPresenter = presenter;
    }

}
