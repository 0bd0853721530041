package com.torrodex.coach.articles.statistics;

import com.torrodex.coach.presentation.main.statistics.StatisticsPresenter;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import dagger.MembersInjector;

public final class ScopedFragmentMembersInjector implements MembersInjector<StatisticsFragment> {
    /**
     * Assigns the field directly, so schedulers must stay visible to this package.
     */
    public static void injectSchedulers(StatisticsFragment statisticsFragment, SchedulersWrapper schedulersWrapper) {
        statisticsFragment.schedulers = schedulersWrapper;
    }

    /**
     * Assigns the field directly, so statisticsPresenter must stay visible to this package.
     */
    public static void injectStatisticsPresenter(StatisticsFragment statisticsFragment, StatisticsPresenter statisticsPresenter) {
        statisticsFragment.statisticsPresenter = statisticsPresenter;
    }
}
