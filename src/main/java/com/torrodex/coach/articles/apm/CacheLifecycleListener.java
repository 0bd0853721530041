package com.torrodex.coach.articles.apm;

public interface CacheLifecycleListener {

    /**
     * Remove completely the cache
     */
    public void clearCache();

    /**
     * Removes some entries; each implementation decides which ones go.
     */
    public void evictStale();

}
