package com.torrodex.coach.articles.metrics3;

public interface FragmentInjector {

    /**
     * The fragment's component object is cast to this type in MvpHiltFragment.inject().
     */
    void inject(MetricsFragment metricsFragment);
}
