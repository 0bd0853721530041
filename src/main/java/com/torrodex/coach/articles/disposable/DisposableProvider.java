/*
 * Abstract base whose subclasses supply a CacheConfig through getDisposableGroup.
 */
package com.torrodex.coach.articles.disposable;

public abstract class DisposableProvider {
    public abstract CacheConfig getDisposableGroup();
}
