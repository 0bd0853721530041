/*
 * Fills a SumUpFragment's statsPresenter field with a presenter taken from the stored provider on
 * each injectMembers call.
 */
package com.torrodex.coach.articles.hilt2;

import com.torrodex.coach.presentation.main.report.sumup.SumUpFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FieldInjector implements MembersInjector<SumUpFragment> {

    private final Provider<ActivityStatsPresenter> activityStatsPresenterProvider;

    public FieldInjector(Provider<ActivityStatsPresenter> activityStatsPresenterProvider) {
        this.activityStatsPresenterProvider = activityStatsPresenterProvider;
    }

    @Override
    public void injectMembers(SumUpFragment instance) {
        // Asks the provider for a presenter on every call, so whether fragments share one instance
        // depends on the provider's scoping.
        injectField(instance, activityStatsPresenterProvider.get());
    }

    /**
     * Static so the assignment can run without an injector instance, given an already obtained
     * presenter.
     */
    public static void injectField(SumUpFragment instance, ActivityStatsPresenter activityStatsPresenter) {
        instance.statsPresenter = activityStatsPresenter;
    }
}
