package com.torrodex.coach.articles.hilt3;

import com.torrodex.coach.presentation.main.coaching.catalog.programCatalog.ProgramCatalogPresenter;

import com.torrodex.coach.presentation.main.coaching.catalog.programCatalog.ProgramCatalogFragment;

/**
 * {@link ProgramCatalogFragment} injector.
 */
public final class FragmentInjector implements dagger.MembersInjector<ProgramCatalogFragment> {

    /**
     * Assigns the presenter field directly; the caller supplies the presenter instance.
     */
    public static void injectPresenter(final ProgramCatalogFragment instance, final ProgramCatalogPresenter p) {
        instance.programCatalogPresenter = p;
    }
}
