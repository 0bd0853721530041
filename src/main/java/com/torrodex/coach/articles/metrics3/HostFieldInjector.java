package com.torrodex.coach.articles.metrics3;

public final class HostFieldInjector implements com.torrodex.coach.articles.k11.a<MetricsFragment> {

    public static void injectRouter(MetricsFragment fragment, MetricsPresenter metricsPresenter) {
        // Writes the field directly, so metricsPresenter must not become private.
        fragment.metricsPresenter = metricsPresenter;
    }
}
