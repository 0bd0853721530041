package com.torrodex.coach.articles.metrics3;

import com.torrodex.coach.presentation.dashboard.tabs.metrics.MetricsPresenter;

import com.torrodex.coach.presentation.dashboard.tabs.metrics.MetricsFragment;

public final class HostFieldInjector implements dagger.MembersInjector<MetricsFragment> {

    public static void injectRouter(MetricsFragment fragment, MetricsPresenter metricsPresenter) {
        // Writes the field directly, so metricsPresenter must not become private.
        fragment.metricsPresenter = metricsPresenter;
    }
}
