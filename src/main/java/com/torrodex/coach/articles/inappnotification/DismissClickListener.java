/*
 * Handles the dismiss button. It clears the pending notification, slides the view out, then calls
 * onDismiss when a listener is set.
 */
package com.torrodex.coach.articles.inappnotification;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final InAppNotificationPresenter owner;

    DismissClickListener(InAppNotificationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.clearNotification();
        owner.slideOut();
        // With no listener, the view is still dismissed.
        if (owner.listener != null) {
            owner.listener.onDismiss();
        }
    }
}
