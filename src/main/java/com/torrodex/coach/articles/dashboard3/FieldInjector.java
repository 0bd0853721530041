/*
 * Fills three fields of a DashboardMainFragment from providers: the build configuration goes into
 * config, the presenter into presenter13 and the schedulers wrapper into schedulers. injectMembers
 * reads each provider in that order and passes the result to a static setter. The setters can also
 * be called directly with values that are already resolved.
 */
package com.torrodex.coach.articles.dashboard3;

import com.torrodex.coach.presentation.dashboard.main.DashboardMainFragment;

import com.torrodex.coach.articles.activity3.BuildConfiguration;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FieldInjector implements MembersInjector<DashboardMainFragment> {
    private final Provider<BuildConfiguration> buildConfigurationProvider;
    private final Provider<DashboardMainPresenter> dashboardMainPresenterProvider;
    private final Provider<SchedulersWrapper> schedulersWrapperProvider;

    /**
     * The providers are only stored here; nothing is resolved until injectMembers runs.
     */
    public FieldInjector(Provider<BuildConfiguration> buildConfigurationProvider, Provider<DashboardMainPresenter> dashboardMainPresenterProvider, Provider<SchedulersWrapper> schedulersWrapperProvider) {
        this.buildConfigurationProvider = buildConfigurationProvider;
        this.dashboardMainPresenterProvider = dashboardMainPresenterProvider;
        this.schedulersWrapperProvider = schedulersWrapperProvider;
    }

    @Override
    public void injectMembers(DashboardMainFragment instance) {
        // Each provider is called once per injection, in this order; if one throws, the fields
        // after it stay unassigned.
        injectTracker(instance, buildConfigurationProvider.get());
        injectSession(instance, dashboardMainPresenterProvider.get());
        injectSettings(instance, schedulersWrapperProvider.get());
    }

    /**
     * Writes only config and performs no null check on either argument; the other two setters
     * follow the same pattern for their own fields.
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
