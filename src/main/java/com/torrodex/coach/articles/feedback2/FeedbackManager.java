/*
 * Stores the floating button's settings and pushes changes to the live button: a fixed
 * BOTTOM_RIGHT position, a 650 ms delay and a FloatingButtonConfig. Each setter writes one config
 * field and may then call dispatchTrigger. dispatchTrigger reads CoreManager's callback list and
 * asks the first FloatingButtonManager in it to check and show itself. Only the scan of the
 * callback list runs under the lock.
 */
package com.torrodex.coach.articles.feedback2;

import com.torrodex.coach.articles.appstate.AppContextHolder;
import com.torrodex.coach.articles.core.FeatureFlags;
import com.torrodex.coach.articles.settings.ButtonPosition;
import com.torrodex.coach.articles.settings.FeedbackMode;
import com.torrodex.coach.articles.recordingfab.FloatingButtonCallbacks;
import com.torrodex.coach.articles.recordingfab.FloatingButtonManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds the settings of the floating button and refreshes the button when they change.
 */
public class FeedbackManager {
    /**
     * Static, so every FeedbackManager instance runs its callback scans on this one monitor.
     */
    private static final Object lock = new Object();
    private ButtonPosition position = ButtonPosition.BOTTOM_RIGHT;
    /**
     * Default delay of 650 ms, read through getDelayMillis.
     */
    private AtomicInteger delayMillis = new AtomicInteger(650);
    private FloatingButtonManager.FloatingButtonConfig config = new FloatingButtonManager.FloatingButtonConfig();

    public FloatingButtonManager.FloatingButtonConfig getConfig() {
        return config;
    }

    int getDelayMillis() {
        return delayMillis.get();
    }

    public ButtonPosition getPosition() {
        return position;
    }

    /**
     * Package-private, so only code in feedback2 can construct one.
     */
    FeedbackManager() {
    }

    private void dispatchTrigger() {
        final List<FloatingButtonCallbacks> callbacks = CoreManager.getInstance().getCallbacks();
        // When CoreManager returns no list, the method does nothing.
        if (callbacks != null) {
            synchronized (lock) {
                for (FloatingButtonCallbacks callback : callbacks) {
                    if (callback instanceof FloatingButtonManager) {
                        ((FloatingButtonManager) callback).checkAndShow();
                        // Stops at the first FloatingButtonManager, so at most one button is
                        // refreshed even if several are registered.
                        break;
                    }
                }
            }
        }
    }

    public void setFeedbackMode(final FeedbackMode feedbackMode) {
        // Before the app context is initialized the call is dropped entirely, so the new mode is
        // not stored either.
        if (!AppContextHolder.isInitialized()) return;
        config.edge = feedbackMode;
        // With the flag enabled, the mode is stored but the button is not refreshed; the new edge
        // waits for the next dispatch, such as one from setThreshold.
        if (!FeatureFlags.isEnabled()) {
            dispatchTrigger();
        }
    }

    /**
     * Sets the snap threshold of the floating button.
     *
     * @param threshold the new snap threshold
     */
    public void setThreshold(final int threshold) {
        // Unlike setFeedbackMode, this checks neither initialization nor the feature flag, so it
        // always stores the value and dispatches.
        config.snapThreshold = threshold;
        dispatchTrigger();
    }


}
