/*
 * Declares the method through which StatisticsFragment receives its dependencies.
 */
package com.torrodex.coach.articles.statistics;

public interface ScopedFragmentComponent {
    void inject(StatisticsFragment statisticsFragment);
}
