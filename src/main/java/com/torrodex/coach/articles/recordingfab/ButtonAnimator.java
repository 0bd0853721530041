/*
 * Moves a DraggableFab toward a target on the main thread by reposting itself through a
 * main-looper Handler until 400 ms have passed.
 */
package com.torrodex.coach.articles.recordingfab;

import android.os.Handler;
import android.os.Looper;

/**
 * Animates the button from its current position to a snapped position.
 */
class ButtonAnimator implements Runnable {
    final DraggableFab owner;
    private final Handler handler;
    private float targetX, targetY;
    private long startTime;

    ButtonAnimator(DraggableFab owner) {
        this.owner = owner;
        this.handler = new Handler(Looper.getMainLooper());
    }

    final void stop() {
        handler.removeCallbacks(this);
    }

    final void animateTo(float x, float y) {
        targetX = x;
        targetY = y;
        startTime = System.currentTimeMillis();
        handler.post(this);
    }

    @Override
    public void run() {
        // Ends the loop as soon as the button is detached, leaving it short of the target.
        if (owner.getParent() == null) {
            return;
        }

        // Progress grows linearly with elapsed time and is capped at 1; for example, 200 ms in
        // gives 0.5.
        float progress = (System.currentTimeMillis() - startTime) / 400f;
        progress = Math.min(1f, progress);

        // The fraction is applied to the distance from the controller's current fabX/fabY, not
        // from a start point; for example, target 100, fabX 0 and progress 0.5 place it at 50, and
        // progress 1 lands on the target up to int truncation.
        float dx = (targetX - owner.controller.fabX) * progress;
        float dy = (targetY - owner.controller.fabY) * progress;
        owner.placeAt((int) (owner.controller.fabX + dx), (int) (owner.controller.fabY + dy));

        if (progress < 1f) {
            handler.post(this);
        }
    }
}
