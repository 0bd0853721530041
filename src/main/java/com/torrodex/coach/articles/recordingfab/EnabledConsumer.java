/*
 * Consumes Boolean values from a stream and applies each one to the controller's mute button
 * enabled state, skipping the update when that button is null.
 */
package com.torrodex.coach.articles.recordingfab;

import android.annotation.SuppressLint;

import com.torrodex.coach.articles.functions.Consumer2;

/**
 * Subscriber that toggles the mute button's enabled state.
 */
class EnabledConsumer implements Consumer2 {
    final RecordingFabController owner;

    EnabledConsumer(RecordingFabController owner) {
        this.owner = owner;
    }

    @SuppressLint("NULL_DEREFERENCE")
    public void onEnabledChanged(Boolean isEnabled) {
        if (owner.muteButton != null) {
            owner.muteButton.setEnabled(isEnabled);
        }
    }

    @Override
    @SuppressLint("NULL_DEREFERENCE")
    public void accept(Object isEnabled) throws Exception {
        // The cast is unchecked, so a non-Boolean value throws ClassCastException, and a null
        // value fails when it is unboxed for setEnabled.
        onEnabledChanged((Boolean) isEnabled);
    }
}
