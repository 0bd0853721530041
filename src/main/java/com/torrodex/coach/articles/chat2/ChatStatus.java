/*
 * Static checks over feature flags and the cached conversation list decide whether chat can be
 * used and whether to open the chat screen. The SDK counts as ready only while FeatureFlags
 * reports a current activity. refreshChats opens the screen only when REPLIES is on, the SDK is
 * ready and the cache holds a conversation.
 */
package com.torrodex.coach.articles.chat2;

import com.torrodex.coach.articles.core.FeatureState;
import com.torrodex.coach.articles.settings.FeatureFlags;
import com.torrodex.coach.articles.chatcache.ChatCacheStore;

public abstract class ChatStatus {
    private static boolean isSdkReady() {
        return FeatureFlags.getActivity() != null;
    }

    public static boolean hasActiveConversations() {
        return ChatCacheStore.getCachedConversations().size() > 0;
    }

    /**
     * True only when an activity exists, IN_APP_MESSAGING is exactly ENABLED, and CHATS or REPLIES
     * is on; a null activity short-circuits before any flag is read.
     */
    public static boolean isChatsEnabled() {
        return (isSdkReady())
            && FeatureFlags.getFeatureState("IN_APP_MESSAGING") == FeatureState.ENABLED &&
            (FeatureFlags.isFeatureEnabled("CHATS") || FeatureFlags.isFeatureEnabled("REPLIES"));
    }

    private static boolean isRepliesEnabled() {
        return FeatureFlags.isFeatureEnabled("REPLIES") && isSdkReady();
    }

    public static void refreshChats() {
        if (isRepliesEnabled()) {
            if (ChatCacheStore.getCachedConversations().size() > 0) {
                InAppChat.openChatScreen();
            }
        }
    }
}
