/*
 * FileCacheManager whose per-file caches are TimestampedFileCache objects, so entry age comes from
 * a parsed file timestamp when one exists.
 */
package com.torrodex.coach.articles.filecache;

import com.torrodex.coach.articles.cache.FileCache;
import com.torrodex.coach.articles.cache.FileCacheManager;

import java.io.File;

public class FileCacheManagerImpl extends FileCacheManager {

    @Override
    protected FileCache createFileCache(File file) {
        return new TimestampedFileCache(file);
    }
}
