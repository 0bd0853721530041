/*
 * Injects a scanning sensor fragment by writing a presenter into its presenter field.
 * injectMembers takes a fresh presenter from the provider on each call and hands it to the static
 * setter.
 */
package com.torrodex.coach.articles.hrsensor;

import com.torrodex.coach.presentation.settings.devices.scanning.ScanningSensorFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentInjectorFactory implements MembersInjector<ScanningSensorFragment> {

    private final Provider<HeartRateSensorScanPresenter> presenterProvider;

    public FragmentInjectorFactory(Provider<HeartRateSensorScanPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ScanningSensorFragment instance) {
        setViewModelFactory(instance, presenterProvider.get());
    }

    /**
     * Static, so the presenter can be assigned without a factory instance; only the presenter
     * field is written.
     */
    public static void setViewModelFactory(ScanningSensorFragment instance, HeartRateSensorScanPresenter presenter) {
        instance.presenter = presenter;
    }

}
