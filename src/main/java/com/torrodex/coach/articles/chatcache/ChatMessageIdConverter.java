/*
 * Key converter for ChatMessageRef items that turns the ref's id into a string with
 * String.valueOf.
 */
package com.torrodex.coach.articles.chatcache;

import com.torrodex.coach.articles.chat.message.ChatMessageRef;
import com.torrodex.coach.articles.cleanup.CacheManager;

class ChatMessageIdConverter extends CacheManager.KeyConverter {

    @Override
    public Object extractKey(Object item) {
        // Any item that is not a ChatMessageRef fails this cast with ClassCastException.
        return toKey((ChatMessageRef) item);
    }

    public String toKey(ChatMessageRef messageRef) {
        return String.valueOf(messageRef.getId());
    }
}
