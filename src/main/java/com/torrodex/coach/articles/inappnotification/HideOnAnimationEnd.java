/*
 * Animator listener that hides a given view when the animation ends.
 */
package com.torrodex.coach.articles.inappnotification;

import android.animation.Animator;
import android.view.View;

class HideOnAnimationEnd extends NotificationAnimatorListener {
    final View view;

    HideOnAnimationEnd(InAppNotificationPresenter owner, View view) {
        super(owner);
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // INVISIBLE keeps the view laid out, so its height is still known when the view is shown
        // again.
        view.setVisibility(View.INVISIBLE);
    }
}
