/*
 * Key converter for the chat disk cache that uses each message's id string as its key.
 */
package com.torrodex.coach.articles.chatcache;

import com.torrodex.coach.articles.chat.message.ChatMessage;
import com.torrodex.coach.articles.cleanup.CacheManager;

class ChatDiskKeyConverter extends CacheManager.KeyConverter {

    @Override
    public Object extractKey(Object item) {
        // Any item that is not a ChatMessage fails this cast.
        return toKey((ChatMessage) item);
    }

    public String toKey(ChatMessage message) {
        return message.getId();
    }
}
