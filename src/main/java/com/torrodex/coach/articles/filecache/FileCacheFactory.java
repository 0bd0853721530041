/*
 * CacheFactory that creates FileCacheEntry objects from a key, a config and any number of options,
 * including none, passing itself along.
 */
package com.torrodex.coach.articles.filecache;

import com.torrodex.coach.domain.personalized.common.cache.CacheEntry;
import com.torrodex.coach.articles.cache.CacheFactory;
import com.torrodex.coach.articles.cache.CacheOption;
import com.torrodex.coach.articles.disposable.CacheConfig;

public class FileCacheFactory extends CacheFactory {

    public CacheEntry createEntry(String key, CacheConfig config, CacheOption... options) {
        return new FileCacheEntry(this, key, options, config);
    }
}
