/*
 * Dagger members injector for MetricsFragment: injectMembers takes a MetricsPresenter from the
 * provider and hands it to injectRouter, which stores it in the fragment.
 */
package com.torrodex.coach.articles.metrics3;

import com.torrodex.coach.presentation.dashboard.tabs.metrics.MetricsPresenter;

import com.torrodex.coach.presentation.dashboard.tabs.metrics.MetricsFragment;

import javax.inject.Provider;

public final class HostFieldInjector implements dagger.MembersInjector<MetricsFragment> {

    private final Provider<MetricsPresenter> metricsPresenterProvider;

    public HostFieldInjector(Provider<MetricsPresenter> metricsPresenterProvider) {
        this.metricsPresenterProvider = metricsPresenterProvider;
    }

    @Override
    public void injectMembers(MetricsFragment instance) {
        injectRouter(instance, metricsPresenterProvider.get());
    }

    /**
     * Writes the field directly from another package, so metricsPresenter must stay a public
     * field.
     */
    public static void injectRouter(MetricsFragment fragment, MetricsPresenter metricsPresenter) {
        fragment.metricsPresenter = metricsPresenter;
    }
}
