package com.torrodex.coach.articles.dashboard3;

import com.torrodex.coach.presentation.dashboard.main.DashboardMainFragment;

import com.torrodex.coach.articles.activity3.BuildConfiguration;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import dagger.MembersInjector;

public final class FieldInjector implements MembersInjector<DashboardMainFragment> {
    /**
     * Each method assigns one package-visible field directly with no null check, so passing null
     * clears that field.
     */
    public static void injectTracker(DashboardMainFragment dashboardFragment, BuildConfiguration buildConfiguration) {
        dashboardFragment.config = buildConfiguration;
    }

    public static void injectSession(DashboardMainFragment dashboardFragment, DashboardMainPresenter dashboardMainPresenter) {
        dashboardFragment.presenter13 = dashboardMainPresenter;
    }

    public static void injectSettings(DashboardMainFragment dashboardFragment, SchedulersWrapper schedulersWrapper) {
        dashboardFragment.schedulers = schedulersWrapper;
    }
}
