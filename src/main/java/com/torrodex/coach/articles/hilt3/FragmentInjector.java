/*
 * Injects a ProgramCatalogPresenter into a ProgramCatalogFragment. Each injectMembers call fetches
 * a presenter from the Provider and stores it, through injectPresenter, in the fragment's
 * programCatalogPresenter field.
 */
package com.torrodex.coach.articles.hilt3;

import com.torrodex.coach.presentation.main.coaching.catalog.programCatalog.ProgramCatalogPresenter;

import com.torrodex.coach.presentation.main.coaching.catalog.programCatalog.ProgramCatalogFragment;

import javax.inject.Provider;

/**
 * {@link ProgramCatalogFragment} injector.
 */
public final class FragmentInjector implements dagger.MembersInjector<ProgramCatalogFragment> {

    private final Provider<ProgramCatalogPresenter> presenterProvider;

    public FragmentInjector(final Provider<ProgramCatalogPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(final ProgramCatalogFragment instance) {
        // The Provider is asked again on each call, so whether fragments share a presenter depends
        // on how it is bound.
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Static, so a caller can assign a presenter it already holds without going through the
     * Provider.
     */
    public static void injectPresenter(final ProgramCatalogFragment instance, final ProgramCatalogPresenter p) {
        instance.programCatalogPresenter = p;
    }
}
