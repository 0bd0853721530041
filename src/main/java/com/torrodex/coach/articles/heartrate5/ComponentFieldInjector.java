/*
 * Dagger members injector that fills a HeartRateSumUpFragment's heartRateGraphPresenter field from
 * a provider.
 */
package com.torrodex.coach.articles.heartrate5;

import com.torrodex.coach.presentation.main.report.module.heartrate.HeartRateGraphPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ComponentFieldInjector implements MembersInjector<HeartRateSumUpFragment> {
    private final Provider<HeartRateGraphPresenter> heartRateGraphPresenterProvider;

    public ComponentFieldInjector(Provider<HeartRateGraphPresenter> heartRateGraphPresenterProvider) {
        this.heartRateGraphPresenterProvider = heartRateGraphPresenterProvider;
    }

    @Override
    public void injectMembers(HeartRateSumUpFragment instance) {
        // The provider is asked once per injection. Whether each fragment gets the same presenter
        // depends on that provider's scope.
        setComponentManager(instance, heartRateGraphPresenterProvider.get());
    }

    /**
     * Static so other generated code can assign the field directly. It writes whatever it is
     * given, with no null check.
     */
    public static void setComponentManager(HeartRateSumUpFragment instance, HeartRateGraphPresenter componentManager) {
        instance.heartRateGraphPresenter = componentManager;
    }
}
