package com.torrodex.coach.articles.screen;

import com.torrodex.coach.presentation.main.coaching.catalog.sessionCatalog.SessionCatalogFragment;

/**
 * Allows to inject fragment with specific injections.
 */
public interface ScreenInjector {

    /**
     * Inject SessionCatalogFragment fragment.
     *
     * @param fragment to inject.
     */
    void inject(SessionCatalogFragment fragment);
}
