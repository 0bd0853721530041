/*
 * Injects StatisticsFragment's schedulers and statisticsPresenter fields from two providers.
 * injectMembers reads each provider once per call and delegates to the static setters, which
 * assign the fields directly. The static setters can also be called on their own to set a single
 * field.
 */
package com.torrodex.coach.articles.statistics;

import com.torrodex.coach.presentation.main.statistics.StatisticsPresenter;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ScopedFragmentMembersInjector implements MembersInjector<StatisticsFragment> {
    private final Provider<SchedulersWrapper> schedulersProvider;
    private final Provider<StatisticsPresenter> statisticsPresenterProvider;

    public ScopedFragmentMembersInjector(Provider<SchedulersWrapper> schedulersProvider, Provider<StatisticsPresenter> statisticsPresenterProvider) {
        this.schedulersProvider = schedulersProvider;
        this.statisticsPresenterProvider = statisticsPresenterProvider;
    }

    @Override
    public void injectMembers(StatisticsFragment instance) {
        // Schedulers are assigned before the presenter, so code reading both fields after
        // injection sees both set, in this order.
        injectSchedulers(instance, schedulersProvider.get());
        injectStatisticsPresenter(instance, statisticsPresenterProvider.get());
    }
    /**
     * Plain field write; it does not check for null.
     */
    public static void injectSchedulers(StatisticsFragment statisticsFragment, SchedulersWrapper schedulersWrapper) {
        statisticsFragment.schedulers = schedulersWrapper;
    }

    public static void injectStatisticsPresenter(StatisticsFragment statisticsFragment, StatisticsPresenter statisticsPresenter) {
        statisticsFragment.statisticsPresenter = statisticsPresenter;
    }
}
