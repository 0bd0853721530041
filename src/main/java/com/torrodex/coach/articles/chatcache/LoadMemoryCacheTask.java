/*
 * Returns the chat memory cache. When no memory cache is registered yet, it first builds one from
 * the disk cache.
 */
package com.torrodex.coach.articles.chatcache;

import com.torrodex.coach.articles.cleanup.CacheManager;
import com.torrodex.coach.articles.cleanup.MemoryCache;
import com.torrodex.coach.articles.tasks.CacheTask;

class LoadMemoryCacheTask implements CacheTask {

    @Override
    public MemoryCache run() {
        if (!CacheManager.getInstance().hasCache("chats_memory_cache")) {
            // The migration keys each message by its id through ChatIdKeyConverter. Later calls
            // skip it once the memory cache exists.
            CacheManager.getInstance().migrateCache("chats_disk_cache", "chats_memory_cache", new ChatIdKeyConverter());
        }

        return (MemoryCache) CacheManager.getInstance().getCache("chats_memory_cache");
    }
}
