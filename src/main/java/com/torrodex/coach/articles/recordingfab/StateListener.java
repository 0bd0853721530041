/*
 * Reacts to keyboard visibility by storing it in insetAdjust, then refreshing the FAB position
 * when the keyboard is shown or syncing it when the keyboard is hidden.
 */
package com.torrodex.coach.articles.recordingfab;

import com.torrodex.coach.articles.instabug.KeyboardStateListener;

/**
 * Listens for keyboard visibility changes and triggers repositioning.
 */
class StateListener implements KeyboardStateListener {
    final RecordingFabController owner;

    StateListener(RecordingFabController owner) {
        this.owner = owner;
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean isVisible) {
        owner.insetAdjust = isVisible;
        if (isVisible) {
            owner.refreshPosition();
        } else {
            owner.syncPosition();
        }
        // Views are re-added only while the overlay is attached, and only after the position
        // update above.
        if (owner.overlayAttached) {
            owner.addViews();
        }
    }
}
