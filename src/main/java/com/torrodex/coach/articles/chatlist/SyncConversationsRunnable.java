/*
 * When run, hands the given conversation list to ChatManager for syncing with the application
 * context.
 */
package com.torrodex.coach.articles.chatlist;

import com.torrodex.coach.articles.inappnotification.ChatManager;
import com.torrodex.coach.articles.core.AppContextHolder;

import java.util.List;

class SyncConversationsRunnable implements Runnable {

    final List conversations;

    SyncConversationsRunnable(ConversationsPresenter presenter, List conversations) {
        this.conversations = conversations;
    }

    @Override
    public void run() {
        // Skips the sync without any error when no application context is held.
        if (AppContextHolder.getAppContext() != null) {
            ChatManager.getInstance().syncConversations(AppContextHolder.getAppContext(), conversations);
        }
    }
}
