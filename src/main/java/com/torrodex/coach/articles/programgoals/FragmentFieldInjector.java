/*
 * Injects the catalogPresenter field of a FragmentComponent, taking the value from the held
 * provider.
 */
package com.torrodex.coach.articles.programgoals;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentFieldInjector implements MembersInjector<FragmentComponent> {
    private final Provider<CatalogPresenter> catalogPresenterProvider;

    public FragmentFieldInjector(Provider<CatalogPresenter> catalogPresenterProvider) {
        this.catalogPresenterProvider = catalogPresenterProvider;
    }

    @Override
    public void injectMembers(FragmentComponent instance) {
        // Calls get on every injection, so each instance receives whatever the provider returns at
        // that moment.
        injectField(instance, catalogPresenterProvider.get());
    }

    /**
     * Assigns the field directly, with no null check on the presenter.
     */
    public static void injectField(FragmentComponent instance, CatalogPresenter catalogPresenter) {
        instance.catalogPresenter = catalogPresenter;
    }

}
