package com.torrodex.coach.articles.componentmanagers;

/**
 * Supplies the value that CachedLazyProvider fetches and caches on first request.
 */
public interface ObjectProvider {

    /**
     * Return the provided instance.
     */
    Object get();
}
