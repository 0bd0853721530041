package com.torrodex.coach.articles.recordingfab;

import com.torrodex.coach.articles.instabug.AccessibilityUtils;
import com.torrodex.coach.articles.formatting.DurationFormatter;
import com.instabug.library.util.TimeUtils;

/**
 * Updates the recording duration text every second while recording.
 */
class CountdownRunnable implements Runnable {
  final RecordingFabController owner;

  CountdownRunnable(RecordingFabController owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // Returns without reposting, which ends the tick loop once recording is false.
    if (!owner.recording) {
      return;
    }

    long startedAt = owner.recordingStartMillis;
      long duration = System.currentTimeMillis() - startedAt;

    DraggableFab currentFab = owner.fab;
    if (currentFab != null) {
      // Format and show the duration text
      String durationText = DurationFormatter.format(duration);
      currentFab.setDurationText(durationText, true);
        // A11y updates: only if accessibility is enabled.
        if (AccessibilityUtils.isAccessibilityEnabled()) {

        int durationInSec = TimeUtils.millisToSeconds(duration);
        // Announce the duration every 10 seconds
        if (durationInSec != 0 && durationInSec % 10 == 0) {
          owner.announceDuration();
        }
      }
    }

    // If we're recording for more than 30 seconds, inform the consumer callbacks
    if (duration > 30000L) {
      owner.callbacks.onDurationUpdated(owner.getElapsedSeconds());
    }

      // Each tick reposts after 1000 ms, so run time adds up and ticks drift slightly late.
      owner.handler.postDelayed(this, 1000);
  }
}
