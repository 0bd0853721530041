/*
 * Starts loading a notification's avatar from its URL. The result goes to an AvatarBitmapCallback,
 * which reaches the presenter, the avatar view and the notification view back through this
 * runnable.
 */
package com.torrodex.coach.articles.inappnotification;

import android.view.View;

import com.torrodex.coach.articles.chat.message.ChatNotification;
import com.torrodex.coach.articles.core.AppContextHolder;
import com.torrodex.coach.articles.report2.Attachment;
import com.instabug.library.ui.custom.CircularImageView;
import com.instabug.library.util.BitmapUtils;

class LoadAvatarRunnable implements Runnable {

    final InAppNotificationPresenter owner;
    final ChatNotification notification;
    final CircularImageView avatar;
    final View view;

    LoadAvatarRunnable(InAppNotificationPresenter owner, ChatNotification notification, CircularImageView avatar, View view) {
        this.owner = owner;
        this.notification = notification;
        this.avatar = avatar;
        this.view = view;
    }

    @Override
    public void run() {
        // With no avatar URL nothing is started. No callback fires, so neither present nor the
        // visibility update runs from this path.
        if (notification.getAvatarUrl() != null) {
            BitmapUtils.t(AppContextHolder.getContext(), notification.getAvatarUrl(), Attachment.Type2.IMAGE,
                    new AvatarBitmapCallback(this));
        }
    }

}
