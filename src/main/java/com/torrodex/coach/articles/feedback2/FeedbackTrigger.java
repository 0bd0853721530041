package com.torrodex.coach.articles.feedback2;

/**
 * An enum class for the different modes of triggering feedback.
 */

public enum FeedbackTrigger {
    /**
     * Declaration order sets the ordinals, with NONE at 0, so reordering the constants changes
     * them.
     */
    NONE, SHAKE, FLOATING_BUTTON, SCREENSHOT, TWO_FINGER_SWIPE_LEFT
}
