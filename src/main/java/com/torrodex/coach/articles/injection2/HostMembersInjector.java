/*
 * Members injector that fills the collapsingWebPresenter field of an InformationFragment with a
 * value taken from a provider.
 */
package com.torrodex.coach.articles.injection2;

import com.torrodex.coach.presentation.common.web.collapsing.CollapsingWebPresenter;

public final class HostMembersInjector
        implements dagger.MembersInjector<InformationFragment> {
    private final javax.inject.Provider<CollapsingWebPresenter> collapsingWebPresenterProvider;

    public HostMembersInjector(final javax.inject.Provider<CollapsingWebPresenter> collapsingWebPresenterProvider) {
        this.collapsingWebPresenterProvider = collapsingWebPresenterProvider;
    }

    @Override
    public void injectMembers(final InformationFragment instance) {
        // A new value is drawn from the provider on each call, so whether fragments share one
        // presenter depends on how the provider is scoped.
        injectTarget(instance, collapsingWebPresenterProvider.get());
    }

    /**
     * Static so that the field can be set directly without going through a provider; injectMembers
     * routes through this method too.
     */
    public static void injectTarget(final InformationFragment informationFragment, final CollapsingWebPresenter collapsingWebPresenter) {
        informationFragment.collapsingWebPresenter = collapsingWebPresenter;
    }
}
