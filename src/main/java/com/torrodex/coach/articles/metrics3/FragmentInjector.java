/*
 * Component contract that fills a MetricsFragment's injected fields; MvpHiltFragment casts its
 * component to it.
 */
package com.torrodex.coach.articles.metrics3;

import com.torrodex.coach.presentation.dashboard.tabs.metrics.MetricsFragment;

public interface FragmentInjector {

    void inject(MetricsFragment metricsFragment);
}
