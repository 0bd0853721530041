package com.torrodex.coach.articles.screen;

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
