/*
 * Rebuilds the chat disk cache in place: it reads every stored message, empties the cache, then
 * puts each message back under its id from ChatDiskKeyConverter.
 */
package com.torrodex.coach.articles.chatcache;

import com.torrodex.coach.articles.chat.message.ChatMessage;
import com.torrodex.coach.articles.cleanup.CacheManager;
import com.torrodex.coach.articles.cleanup.DiskCache;

import java.util.List;

class CacheReloader implements Runnable {

    @Override
    public void run() {
        final DiskCache diskCache = CacheManager.getInstance().getCache("chats_disk_cache");
        // When no cache is registered under that name there is nothing to rekey, so the task just
        // returns.
        if (diskCache == null) {
            return;
        }

        // Re-insert every cached message under the key produced by the converter
        final List<ChatMessage> messages = diskCache.getValues();
        final CacheManager.KeyConverter converter = new ChatDiskKeyConverter();

        diskCache.clear();
        for (final ChatMessage message : messages) {
            diskCache.put(converter.extractKey(message), message);
        }
    }
}
