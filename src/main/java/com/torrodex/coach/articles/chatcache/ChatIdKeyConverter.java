/*
 * Key converter used when migrating chats to memory; the key is the message's id string.
 */
package com.torrodex.coach.articles.chatcache;

import com.torrodex.coach.articles.chat.message.ChatMessage;
import com.torrodex.coach.articles.cleanup.CacheManager;

class ChatIdKeyConverter extends CacheManager.KeyConverter {

    @Override
    public Object extractKey(Object item) {
        // Any item that is not a ChatMessage fails this cast.
        return toKey((ChatMessage) item);
    }

    public String toKey(ChatMessage message) {
        return message.getId();
    }
}
