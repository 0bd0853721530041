/*
 * Runnable that clears the chat cache store and logs any exception's message instead of rethrowing
 * it.
 */
package com.torrodex.coach.articles.chatcache;

import com.torrodex.coach.articles.instabug.Logger2;

class ClearCacheTask implements Runnable {

    @Override
    public void run() {
        try {
            ChatCacheStore.clearCache();
        } catch (Exception e) {
            Logger2.error("IBG-BR", "failed to clean chat cache " + e.getMessage());
        }
    }
}
