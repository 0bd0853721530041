/*
 * Receives the reply and dismiss outcomes of an in-app notification.
 */
package com.torrodex.coach.articles.inappnotification;

public interface ReplyNotificationListener {
    void onReply();

    void onDismiss();
}
