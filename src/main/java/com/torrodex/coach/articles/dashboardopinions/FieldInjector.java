/*
 * Fills the presenter and schedulers fields of a DashboardOpinionsFragment from two Dagger
 * providers. injectMembers pulls one value from each provider and hands it to the matching static
 * setter. The setters can also be called directly with ready-made values.
 */
package com.torrodex.coach.articles.dashboardopinions;

import com.torrodex.coach.presentation.dashboard.sessionEnd.opinions.DashboardOpinionsPresenter;

import com.torrodex.coach.presentation.dashboard.sessionEnd.opinions.DashboardOpinionsFragment;

import dagger.MembersInjector;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import javax.inject.Provider;

public final class FieldInjector implements MembersInjector<DashboardOpinionsFragment> {
    private final Provider<DashboardOpinionsPresenter> presenterProvider;

    private final Provider<SchedulersWrapper> schedulersProvider;

    public FieldInjector(Provider<DashboardOpinionsPresenter> presenterProvider, Provider<SchedulersWrapper> schedulersProvider) {
        this.presenterProvider = presenterProvider;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public void injectMembers(DashboardOpinionsFragment instance) {
        // Each call asks the providers again, so any scoping of the presenter or schedulers is
        // decided by the providers, not by this class.
        injectPresenter(instance, presenterProvider.get());
        injectSchedulers(instance, schedulersProvider.get());
    }

    /**
     * Writes the field directly, so the fragment's presenter and schedulers fields must be visible
     * from this package.
     */
    public static void injectPresenter(DashboardOpinionsFragment dashboardOpinionsFragment, DashboardOpinionsPresenter presenter) {
        dashboardOpinionsFragment.dashboardOpinionsPresenter = presenter;
    }

    public static void injectSchedulers(DashboardOpinionsFragment dashboardOpinionsFragment, SchedulersWrapper schedulersWrapper) {
        dashboardOpinionsFragment.schedulers = schedulersWrapper;
    }
}
