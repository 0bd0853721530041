package com.torrodex.coach.articles.celebration;

/**
 * Allows to inject fragment with specific injections.
 */
public interface FragmentInjector {

    /**
     * Inject CelebrationFragment fragment.
     *
     * @param fragment to inject.
     */
    void inject(CelebrationFragment fragment);
}
