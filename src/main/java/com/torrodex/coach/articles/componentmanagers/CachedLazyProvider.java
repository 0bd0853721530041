/*
 * Caches the first non-null object from an ObjectProvider, using double-checked locking on a
 * private lock object and a volatile field so other threads see the stored instance.
 */
package com.torrodex.coach.articles.componentmanagers;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Lazily obtains the object from its provider once and caches it.
 */
public final class CachedLazyProvider implements GeneratedComponentManager<Object> {
    private final Object lock = new Object();
    private volatile Object instance;
    private final ObjectProvider provider;

    public CachedLazyProvider(ObjectProvider provider) {
        this.provider = provider;
    }

    @Override
    public Object generatedComponent() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    // If get() returns null, nothing is cached and every later call asks the
                    // provider again.
                    instance = provider.get();
                }
            }
        }
        return instance;
    }
}
