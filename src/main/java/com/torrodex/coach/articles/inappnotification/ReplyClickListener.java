/*
 * Handles the reply button. It resets the presenter, then calls onReply when a listener is set.
 */
package com.torrodex.coach.articles.inappnotification;

import android.view.View;

class ReplyClickListener implements View.OnClickListener {

    final InAppNotificationPresenter owner;

    ReplyClickListener(InAppNotificationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.reset();
        if (owner.listener != null) {
            owner.listener.onReply();
        }
    }
}
