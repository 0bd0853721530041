/*
 * Abstract layer between CacheEntry and the file-backed entries of this package.
 */
package com.torrodex.coach.articles.filecache;

import com.torrodex.coach.domain.personalized.common.cache.CacheEntry;

public abstract class FileCacheEntryBase  extends CacheEntry {
}
