/*
 * Connects a notification's reply and dismiss buttons to a ChatManager for one chat. Dismissing
 * records the chat in ChatCacheIndex, sets the chats delegate inactive if one exists, and then
 * asks the controller to dismiss.
 */
package com.torrodex.coach.articles.inappnotification;

import com.torrodex.coach.articles.chatcache.ChatCacheIndex;
import com.torrodex.coach.articles.core.FeatureFlags;
import com.torrodex.coach.articles.models.Chat;
import com.torrodex.coach.articles.plugin.ChatsDelegate;
import com.torrodex.coach.articles.settings.NotificationVisibility;

class NotificationActionHandler implements ReplyNotificationListener {
    final ChatManager controller;
    final Chat message;

    NotificationActionHandler(ChatManager controller, Chat message) {
        this.controller = controller;
        this.message = message;
    }

    @Override
    public void onDismiss() {
        ChatCacheIndex.getInstance().add(message);
        if (ChatsDelegate.getInstance() != null) {
            ChatsDelegate.getInstance().setActive(false);
        }
        controller.dismissNotification();
    }

    @Override
    public void onReply() {
        // With the REPLIES flag off, a reply tap does nothing at all.
        if (FeatureFlags.isFeatureEnabled("REPLIES")) {
            controller.openChat();
            NotificationVisibility.getInstance().setVisible(false);
        }
    }
}
