package com.torrodex.coach.articles.recordingfab;

import android.widget.FrameLayout;

/**
 * Updates the hint bubble's layout params to position it next to the FAB.
 */
class LayoutUpdateRunnable implements Runnable {
    final RecordingFabController owner;
    final FrameLayout.LayoutParams params;

    LayoutUpdateRunnable(RecordingFabController owner, FrameLayout.LayoutParams params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public void run() {
        // Stops if either the bubble or the fab params are gone; the math below needs both.
        if (owner.hintBubble == null || owner.fabLayoutParams == null) {
            return;
        }

        // Position the hint bubble to the left of the FAB
        params.leftMargin = owner.fabLayoutParams.leftMargin - owner.hintBubble.getWidth();
        params.rightMargin = owner.screenWidth - owner.fabLayoutParams.leftMargin;
        // Center vertically
        params.topMargin = owner.fabLayoutParams.topMargin
            + ((owner.fabLayoutParams.height + owner.fabSize) / 2 - owner.hintBubble.getHeight()) / 2;
        owner.hintBubble.setLayoutParams(params);
    }
}
