package com.torrodex.coach.articles.hilt2;

import com.torrodex.coach.presentation.main.report.sumup.SumUpFragment;

import dagger.MembersInjector;

public final class FieldInjector implements MembersInjector<SumUpFragment> {

    /**
     * Assigns the presenter directly with no null check, replacing any earlier value.
     */
    public static void injectField(SumUpFragment instance, ActivityStatsPresenter activityStatsPresenter) {
        instance.statsPresenter = activityStatsPresenter;
    }
}
