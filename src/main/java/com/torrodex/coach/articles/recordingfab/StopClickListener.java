/*
 * Stops an active recording on click: hides the keyboard, reports the elapsed seconds to the
 * callbacks if set, clears the recording flag and cancels the duration ticker.
 */
package com.torrodex.coach.articles.recordingfab;

import android.app.Activity;
import android.view.View;

import com.torrodex.coach.articles.instabug.KeyboardUtils;

class StopClickListener implements View.OnClickListener {
    final RecordingFabController owner;
    final Activity activity;

    StopClickListener(RecordingFabController owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks while not recording do nothing.
        if (owner.recording) {
            KeyboardUtils.hideKeyboard(activity);
            if (owner.callbacks != null) {
                owner.callbacks.onDurationUpdated(owner.getElapsedSeconds());
            }
            owner.recording = false;
            // Removes the durationTicker's pending posts from the controller's shared handler.
            owner.handler.removeCallbacks(owner.durationTicker);
        }
    }
}
