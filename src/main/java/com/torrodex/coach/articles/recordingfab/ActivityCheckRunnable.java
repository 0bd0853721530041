package com.torrodex.coach.articles.recordingfab;

import android.app.Activity;

/**
 * Checks if the keyboard is visible and adjusts fab position if
 * needed. Also shows the hint bubble if not recording.
 */
class ActivityCheckRunnable implements Runnable {
    final RecordingFabController owner;
    final Activity activity;

    ActivityCheckRunnable(RecordingFabController owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Sets insetAdjust only when the keyboard is visible; this never clears it.
        if (owner.isKeyboardVisible(activity)) {
            owner.insetAdjust = true;
            DraggableFab currentFab = owner.fab;
            if (currentFab != null) {
                currentFab.snapToEdge();
            }
        }
        // Runs on every call while not recording, whatever the keyboard state.
        if (!owner.recording) {
            owner.showHintBubble();
        }
    }
}
