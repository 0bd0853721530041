/*
 * Cache entry that stores its key and config. Each getResult call builds a new
 * FileCacheManagerImpl and looks the key up, so the result reflects storage at call time.
 */
package com.torrodex.coach.articles.filecache;

import com.torrodex.coach.articles.cache.CacheOption;
import com.torrodex.coach.domain.personalized.common.storage.CacheResult;
import com.torrodex.coach.articles.disposable.CacheConfig;

class FileCacheEntry extends FileCacheEntryBase {

    final CacheConfig config;

    final String key;

    FileCacheEntry(FileCacheFactory factory, String key, CacheOption[] options, CacheConfig config) {
        this.key = key;
        this.config = config;
    }

    @Override
    public CacheConfig getConfig() {
        return config;
    }

    @Override
    public CacheResult getResult() {
        return new FileCacheManagerImpl()
                .lookup(key);
    }
}
