package com.torrodex.coach.articles.catalog3;

import dagger.MembersInjector;

public final class FragmentMembersInjector implements MembersInjector<CatalogSnapshotsFragment> {
    /**
     * Assigns the presenter directly, so the field must stay non-private.
     */
    public static void injectFactory(CatalogSnapshotsFragment instance,
        CoachingCatalogPresenter factory) {
        instance.programSnapshotsListPresenter = factory;
    }
}
