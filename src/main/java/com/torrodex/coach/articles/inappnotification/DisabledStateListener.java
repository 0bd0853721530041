/*
 * Tears the notification down when the feature state becomes DISABLED and ignores every other
 * state.
 */
package com.torrodex.coach.articles.inappnotification;

import com.torrodex.coach.articles.core.FeatureState;
import com.torrodex.coach.articles.functions.Consumer2;

class DisabledStateListener implements Consumer2 {

    final InAppNotificationPresenter owner;

    DisabledStateListener(InAppNotificationPresenter owner) {
        this.owner = owner;
    }

    public void onStateChanged(FeatureState state) {
        // Teardown runs in the same order as DismissClickListener: clear the notification, slide
        // the view out, then report a dismissal.
        if (state == FeatureState.DISABLED) {
            owner.clearNotification();
            owner.slideOut();
            if (owner.listener != null) {
                owner.listener.onDismiss();
            }
        }
    }

    @Override
    public void accept(Object state) {
        // The event must be a FeatureState; any other type throws ClassCastException.
        onStateChanged((FeatureState) state);
    }
}
