/*
 * Empty CacheOption implementation; it declares no fields or methods of its own.
 */
package com.torrodex.coach.articles.filecache;

import com.torrodex.coach.articles.cache.CacheOption;

public class DefaultCacheOption implements CacheOption{
}
