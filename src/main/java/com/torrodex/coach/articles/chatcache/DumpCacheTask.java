/*
 * Runnable that dumps the chat cache store and then the chat index. If the store dump throws, the
 * index dump is skipped and the error is only logged.
 */
package com.torrodex.coach.articles.chatcache;

import com.torrodex.coach.articles.instabug.Logger2;

class DumpCacheTask implements Runnable {

    @Override
    public void run() {
        try {
            ChatCacheStore.dumpCache();
            ChatCacheIndex.dumpCache();
        } catch (Exception e) {
            Logger2.error("IBG-BR", "failed to dump chat cache " + e.getMessage());
        }
    }
}
