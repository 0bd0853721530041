package com.torrodex.coach.articles.discoverlist;

/**
 * The fragment injector for {@link DiscoverFragment}.
 */
public interface ScreenInjector {
    /**
     * Implemented by the object that generatedComponent() returns, and called from
     * HiltScreenBase.inject.
     */
    void injectScreen(DiscoverFragment fragment);
}
