/*
 * Dagger members injector that fills a CatalogSnapshotsFragment's programSnapshotsListPresenter
 * field with a CoachingCatalogPresenter taken from its provider.
 */
package com.torrodex.coach.articles.catalog3;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentMembersInjector implements MembersInjector<CatalogSnapshotsFragment> {
    private final Provider<CoachingCatalogPresenter> coachingCatalogPresenterProvider;

    public FragmentMembersInjector(Provider<CoachingCatalogPresenter> coachingCatalogPresenterProvider) {
        this.coachingCatalogPresenterProvider = coachingCatalogPresenterProvider;
    }

    @Override
    public void injectMembers(CatalogSnapshotsFragment instance) {
        // One get() is made per injection, so whether fragments share a presenter depends on how
        // the provider is bound.
        injectFactory(instance, coachingCatalogPresenterProvider.get());
    }

    /**
     * Static, so callers holding an already resolved presenter can set the field without a
     * provider.
     */
    public static void injectFactory(CatalogSnapshotsFragment instance,
        CoachingCatalogPresenter factory) {
        instance.programSnapshotsListPresenter = factory;
    }
}
