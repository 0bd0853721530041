/*
 * Fills a CatalogSnapshotsFragment's presenter field from a provider, so the fragment holds its
 * presenter once it has been injected.
 */
package com.torrodex.coach.articles.fragment12;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentFieldInjector implements MembersInjector<CatalogSnapshotsFragment> {

    private final Provider<CatalogPresenter> catalogPresenterProvider;

    public FragmentFieldInjector(Provider<CatalogPresenter> catalogPresenterProvider) {
        this.catalogPresenterProvider = catalogPresenterProvider;
    }

    @Override
    public void injectMembers(CatalogSnapshotsFragment instance) {
        // Calls get() on each injection, so whether instances are shared depends on how the
        // provider is bound.
        injectField(instance, catalogPresenterProvider.get());
    }

    public static void injectField(CatalogSnapshotsFragment instance, CatalogPresenter fieldValue) {
        // Writes the field directly, so the field must stay non-private for this assignment to
        // compile.
        instance.simpleSnapshotsListPresenter = fieldValue;
    }
}
