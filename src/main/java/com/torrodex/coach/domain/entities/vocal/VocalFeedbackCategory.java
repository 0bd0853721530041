/*
 * Kinds of vocal messages, each with a priority and a flag telling whether it may be interrupted;
 * AUTO_PAUSE and both sensor categories share priority 2.
 */
package com.torrodex.coach.domain.entities.vocal;

public enum VocalFeedbackCategory {
    // 0 lower, 3 upper
    COUNTDOWN(0, false),
    COACHING(1, false),
    AUTO_PAUSE(2, true),
    SENSORS_GPS(2, true),
    SENSORS_HR(2, true),
    MEASURES(3, true),
    COACHING_ALERT(3, false);

    public final int priority;
    public final boolean interruptible;

    VocalFeedbackCategory(int priority, boolean interruptible) {
        this.priority = priority;
        this.interruptible = interruptible;
    }
}
