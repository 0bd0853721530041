/*
 * Task that moves the notification view just below the bottom of the screen, then sets the given
 * notification on the presenter.
 */
package com.torrodex.coach.articles.inappnotification;

import android.view.View;

import com.torrodex.coach.articles.chat.message.ChatNotification;
import com.torrodex.coach.articles.instabug.ScreenUtils;
import com.torrodex.coach.articles.settings.FeatureFlags;

class ReplyViewPositionTask extends RepeatableTask {

    final InAppNotificationPresenter owner;
    final ChatNotification notification;

    ReplyViewPositionTask(InAppNotificationPresenter owner, ChatNotification notification) {
        super(owner);
        this.owner = owner;
        this.notification = notification;
    }

    @Override
    public void onComplete() {
        owner.setNotification(notification);
    }

    @Override
    void updatePosition() {
        // viewRef may be null or may yield null. When there is no view or no current context, the
        // move is skipped but setNotification still runs.
        View notificationView = owner.viewRef != null ? owner.viewRef.get() : null;
        if (notificationView != null && FeatureFlags.getCurrentContext() != null) {
            int screenHeight = ScreenUtils.getScreenHeight(FeatureFlags.getCurrentContext());
            // Setting Y to the screen height puts the view's top edge at the bottom of the screen,
            // off screen and ready for ShowViewRunnable to slide it up.
            notificationView.setY(screenHeight);
        }
        owner.setNotification(notification);
    }
}
