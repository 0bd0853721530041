package com.torrodex.coach.articles.fragment12;

import dagger.MembersInjector;

public final class FragmentFieldInjector implements MembersInjector<CatalogSnapshotsFragment> {

    /**
     * Assigns the presenter straight to the field, with no null check on either argument.
     */
    public static void injectField(CatalogSnapshotsFragment instance, CatalogPresenter fieldValue) {
        instance.simpleSnapshotsListPresenter = fieldValue;
    }
}
