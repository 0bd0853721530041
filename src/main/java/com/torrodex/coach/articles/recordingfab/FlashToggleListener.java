/*
 * Toggles the microphone on click using the application context, choosing the direction from the
 * record button's toggled state and recording the outcome in actionsVisible.
 */
package com.torrodex.coach.articles.recordingfab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.torrodex.coach.articles.core.AppContextHolder;
import com.torrodex.coach.articles.instabug.AudioUtils;

/**
 * Click listener that toggles the microphone mute state and updates button
 * appearance.
 */
class FlashToggleListener implements View.OnClickListener {
    final RecordingFabController owner;

    FlashToggleListener(RecordingFabController owner) {
        this.owner = owner;
    }

    @Override
    @SuppressLint("NULL_DEREFERENCE")
    public void onClick(View v) {
        // Get application context
        Context ctx = AppContextHolder.getContext();
        // Without an application context nothing changes, including actionsVisible.
        if (ctx == null) {
            return;
        }

        // Toggle microphone state
        if (owner.recordButton != null && owner.recordButton.isToggled()) {
            // A toggled record button unmutes the microphone and clears actionsVisible; a missing
            // or untoggled button takes the mute branch and sets actionsVisible.
            AudioUtils.unmuteMicrophone(ctx);
            owner.actionsVisible = false;
        } else {
            AudioUtils.muteMicrophone(ctx);
            owner.actionsVisible = true;
        }
    }
}
