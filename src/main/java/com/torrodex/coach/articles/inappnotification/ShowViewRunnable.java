/*
 * Slides the notification view up so it rests just above the bottom inset, then marks the
 * presenter as showing.
 */
package com.torrodex.coach.articles.inappnotification;

import android.annotation.SuppressLint;
import android.view.View;

import com.torrodex.coach.articles.instabug.ScreenUtils;
import com.torrodex.coach.articles.settings.FeatureFlags;

class ShowViewRunnable implements Runnable {

    final InAppNotificationPresenter owner;

    ShowViewRunnable(InAppNotificationPresenter owner) {
        this.owner = owner;
    }

    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    @Override
    public void run() {
        View notificationView = owner.viewRef != null ? owner.viewRef.get() : null;
        // Without a view or a current context nothing moves, and isShowing keeps its previous
        // value.
        if (notificationView != null && FeatureFlags.getCurrentContext() != null) {
            int screenHeight = ScreenUtils.getScreenHeight(FeatureFlags.getCurrentContext());
            int notificationViewHeight = notificationView.getHeight();
            int notificationBottomMargin = ScreenUtils.getBottomInset(FeatureFlags.getCurrentContext());
            int offset = notificationViewHeight + notificationBottomMargin;
            // Example: a 2000 px screen, a 200 px view and a 48 px inset give a target Y of 1752,
            // so the bottom edge rests 48 px above the screen bottom.
            int targetY = screenHeight - offset;
            notificationView.setVisibility(View.VISIBLE);
            notificationView.animate()
                    .y(targetY)
                    .setListener(null)
                    .start();
            // Set as soon as the animation starts, not when it finishes.
            owner.isShowing = true;
        }
    }
}
